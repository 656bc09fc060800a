/*
 * Nullable status, size, weight, envelope and storage data for one item; a plain class, so
 * equality is by identity.
 */
package com.calsatec.clevvermailadmin.models

class ItemCheck (
    val account_status :String? = null,
    val verified_status : String? = null,
    val weight :Double? = null,
    val width :Double? = null,
    val height :Double? = null,
    val length :Double? = null,
    val last_activity_name : String? = null,
    val envelope :CMEnvelope? = null,
    val storage_place : CMStorage? = null
)
