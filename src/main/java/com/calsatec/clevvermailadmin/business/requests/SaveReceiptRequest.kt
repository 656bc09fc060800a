/*
 * Extends ReceiptRequest with receipt details, which are set as properties after construction
 * because the constructor takes no arguments.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * Every property starts null, so callers assign only those they need.
 */
class SaveReceiptRequest : ReceiptRequest(){

    var category : String? = null
    var comment: String? = null
    var currency_id: Int? = null
    var date_of_receipt: String? = null
    var description: String? = null
    var envelope_id : String? = null
    var local_file_path: String? = null
    var net_amount : Double? = null
    var required_reimbursement: String? = null
    var total_shipping_cost: Double? = null
    var tracking_number : String? = null
    var vat: String? = null
}
