/*
 * Holds one record's ids, recipient, file path, status and integer flags, each nullable and
 * defaulting to null.
 */
package com.calsatec.clevvermailadmin.models

/**
 * Changing selected_flag or is_pending_flag changes this object's equals and hashCode results.
 */
data class PoAItem (
    val postbox_id: Int? = null,
    val id: Int? = null,
    val recipient_name: String? = null,
    val local_file_path: String? = null,
    val status: String?= null,
    val customer_id: Int? = null,
    val add_id_flag: Int? = null,
    var selected_flag: Int? = null,
    val pickup_package_id:Int? = null,
    var is_pending_flag: Int? = null,

    )
