/*
 * Holds label strings and nullable integer values for five document slots, alongside base_taskname
 * and milestone_name. The derived types property reports which slots are filled as fixed codes 1
 * to 5, so callers can read slot presence from one array instead of checking each field.
 */
package com.calsatec.clevvermailadmin.models

data class CustomerVerifyItem(var base_taskname: String? = null,
                              var milestone_name: String? = null,
                              var IDDocument1_label: String? = null,
                              var IDDocument2_label: String? = null,
                              var BusinessDocument_label: String? = null,
                              var SignedDocument_label: String? = null,
                              var Signature_label: String? = null,
                              val IDDocument1: Int? = null,
                              val IDDocument2: Int? = null,
                              val BusinessDocument: Int? = null,
                              val SignedDocument: Int? = null,
                              val Signature: Int? = null) {

    /**
     * Rebuilt on every read. Each non-null slot adds its fixed code in declaration order, and only
     * nullness counts, not the stored integer. For example, with only IDDocument2 and Signature
     * set the result is [2, 5]; with all slots null it is empty.
     */
    val types: Array<Int> get() {
        val arr = arrayListOf<Int>()

        if (IDDocument1 != null)
            arr.add(1)
        if (IDDocument2 != null)
            arr.add(2)
        if (BusinessDocument != null)
            arr.add(3)
        if (SignedDocument != null)
            arr.add(4)
        if (Signature != null)
            arr.add(5)

        return arr.toTypedArray()
    }
}
