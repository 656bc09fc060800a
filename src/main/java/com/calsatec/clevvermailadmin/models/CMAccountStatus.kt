/*
 * Account status record: the identifiers are read-only vals, while the completion and flag fields
 * are vars holding Strings; every field defaults to null.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CMAccountStatus(
    val customer_code: String? = null,
    val invoice_code: String? = null,
    val email: String? = null,
    var shipping_address_completed: String? = null,
    var invoicing_address_completed: String? = null,
    var payment_detail_flag: String ? = null,
    var postbox_name_flag: String? = null,
    var name_comp_address_flag: String? = null,
    var city_address_flag: String? = null,
    var email_confirm_flag: String? = null,
    var auto_save_cloud: String? = null,
) : Parcelable
