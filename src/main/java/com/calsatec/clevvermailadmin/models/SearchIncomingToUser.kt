/*
 * Holds three optional, mutable search filters, each defaulting to null.
 */
package com.calsatec.clevvermailadmin.models

data class SearchIncomingToUser (
    var postbox_id: String? = null,
    var customer_id: String? = null,
    var label: String? = null
)
