/*
 * Holds one price entry whose properties are all nullable with null defaults.
 */
package com.calsatec.clevvermailadmin.models

/**
 * Only order is numeric, and item_value is a String.
 */
data class PriceInfo(
    val account_type: String? = null,
    val id: String? = null,
    val item_name: String? = null,
    val item_unit: String? = null,
    val item_value: String? = null,
    val order: Int? = null,
    val text: String? = null
)
