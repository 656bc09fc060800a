package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A partner receipt as manage_receipt and get_receipt return it. Every field may be missing; a
 * new receipt has no id.
 */
@Parcelize
data class CMReceipt(
    var id: String? = null,
    var partner_id: Int? = null,
    var partner_name: String? = null,
    var location_id: Int? = null,
    var location_name: String? = null,
    var currency_id: Int? = null,
    var category: String? = null,
    var category_label: String? = null,
    var status_label: String? = null,
    var required_reimbursement: Int? = null,
    var date_of_receipt: String? = null,
    var net_amount: Double? = null,
    var total_shipping_cost: Double? = null,
    var description: String? = null,
    var comment: String? = null,
    var envelope_id: String? = null,
    var tracking_number: String? = null,
    var vat: String? = null,
    var local_file_path: String? = null,
) : Parcelable
