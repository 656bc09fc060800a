/*
 * Holds receipt query filters around an optional receipt id; page starts as null here.
 */
package com.calsatec.clevvermailadmin.business.requests

import androidx.annotation.Keep

@Keep
open class ReceiptRequest(
    var receipt_id: String? = null
) {
    var enquiry: String? = null
    var location_id: Int?=null
    var page: Int? = null
    var partner_id: Int? = null
    var status: Int? = null
    /**
     * Private and fixed at 15, so callers cannot change the page size.
     */
    private val rows: Int? = 15
    var hideCompletedReceipts: Int = 1

}
