package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * An item (envelope or package) as the incoming, to-do, pickup, check and history calls return
 * it. Every field may be missing. A data class, so selected items are matched by value.
 */
@Parcelize
data class CMEnvelope(
    var id: Int? = null,
    var envelope_code: String? = null,
    var from_customer_name: String? = null,
    var to_customer_name: String? = null,
    var to_customer_id: Int? = null,
    var location_id: Int? = null,
    var postbox_name: String? = null,
    var postbox_company_name: String? = null,
    var invoicing_address_name: String? = null,
    var invoicing_company: String? = null,
    var shipment_address_name: String? = null,
    var shipment_company: String? = null,
    var envelope_type: String? = null,
    var envelope_type_label: String? = null,
    var labelValue: String? = null,
    var type_id: String? = null,
    var category_type: String? = null,
    var weight: Double? = null,
    var length: Double? = null,
    var width: Double? = null,
    var height: Double? = null,
    var incomming_date: String? = null,
    var last_updated_date: String? = null,
    var completed_date: String? = null,
    var activity: String? = null,
    var activity_code: String? = null,
    var admin_name: String? = null,
    var cost: String? = null,
    var vat: String? = null,
    var invoice_flag: Int? = null,
    var activity_flag: Int? = null,
    var adhoc_request_id: Int? = null,
    var package_id: Int? = null,
    var pickup_package_id: Int? = null,
    var storage: Int? = null,
    var customs_flag: Int? = null,
    var auto_scan: Int? = null,
    var prepare_pickup_flag: Int? = null,
    var envelope_scan_flag: Int? = null,
    var item_scan_flag: Int? = null,
    var collect_shipping_flag: Int? = null,
    var direct_shipping_flag: Int? = null,
    var tender_check_flag: Int? = null,
    var sync_cloud_flag: Int? = null,
    var pickup_flag: Int? = null,
    var trash_flag: Int? = null,
) : Parcelable {

    /**
     * The weight in grams with two decimals, e.g. "12.50 g"; empty when the weight is missing.
     */
    fun displayWeight(): String {
        return weight?.let { String.format(Locale.getDefault(), "%.2f g", it) } ?: ""
    }
}
