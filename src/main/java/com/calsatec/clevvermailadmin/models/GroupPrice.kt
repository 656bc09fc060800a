/*
 * Groups PriceInfo entries under a key, sort order and display text.
 */
package com.calsatec.clevvermailadmin.models

data class GroupPrice(
    var key : String? = null,
    var order : Int? = null,
    var text : String? = null,
    var items : MutableList<PriceInfo> = mutableListOf()
)
