/*
 * Ad hoc customer with postbox name and company, email and verification cases, all nullable.
 */
package com.calsatec.clevvermailadmin.models

class AdhocCustomer {
    val adhoc_id: Int? = null
    val postbox_name: String? = null
    val postbox_company: String? = null
    val list_verification_cases: Array<CustomerVerifyItem>? = null
    val email: String? = null

}
