/*
 * Immutable pair of a timezone id and zone name, both nullable.
 */
package com.calsatec.clevvermailadmin.models

data class TimeZoneItem (
    val timezone_id: String? = null,
    val zone_name: String? = null
)
