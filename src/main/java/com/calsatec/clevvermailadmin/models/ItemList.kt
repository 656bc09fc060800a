/*
 * Value-compared triple of nullable strings: txt, value and key.
 */
package com.calsatec.clevvermailadmin.models

data class ItemList(
    val txt : String? = null,
    val value : String? = null,
    val key : String? = null
)
