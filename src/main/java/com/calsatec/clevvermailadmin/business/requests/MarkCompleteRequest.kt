/*
 * Holds optional customer, envelope and type fields, all null by default.
 */
package com.calsatec.clevvermailadmin.business.requests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MarkCompleteRequest(
    var customer_id: Int? = null,
    var envelope_id: Int? = null,
    var current_type: Int? = null,
    var invoice_flag: Int? = null,
    var category_type: String? = null,
    var scan_type: Int? = null
) : Parcelable
