/*
 * Holds one postbox record as an immutable value. Every property is nullable and defaults to null,
 * so a record can be built from any subset of fields.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so adding or removing a
 * property here also changes what gets parceled.
 */
@Parcelize
data class Postbox(
    val postbox_id: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val company: String? = null,
    val completed_delete_flag: String? = null,
    val created_date: String? = null,
    val customer_id: Int? = null,
    val deleted: String? = null,
    val location_available_id: String? = null,
    val location_name: String? = null,
    val postbox_code: String? = null,
    val postbox_company: String? = null,
    val postbox_name: String? = null,
    val type: String? = null,
    val number_received_items: String? = null,
    val customer_code: String? = null,
    val postbox_created_date: String? = null,
    val customer_status: String? = null,
    val account_type: String? = null
) : Parcelable
