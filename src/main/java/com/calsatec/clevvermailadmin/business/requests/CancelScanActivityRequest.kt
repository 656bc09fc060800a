/*
 * Customer, envelope and type identifiers as nullable Ints, all defaulting to null.
 */
package com.calsatec.clevvermailadmin.business.requests

data class CancelScanActivityRequest(
    var customer_id: Int? = null,
    var envelope_id: Int? = null,
    var type: Int? = null
)
