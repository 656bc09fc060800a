/*
 * Mutable customer and transaction fields (amount, date, id and status), each null until assigned.
 */
package com.calsatec.clevvermailadmin.business.requests

class AddExternalPaymentRequest {
    var customer_id: Int? = null

    var trans_amount: Double? = null
    var trans_date: String? = null
    var trans_id: String? = null
    var trans_status: String? = null
}
