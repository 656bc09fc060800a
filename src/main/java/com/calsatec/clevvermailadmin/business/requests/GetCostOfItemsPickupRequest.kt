/*
 * Pickup cost query: location_id defaults to 0, and the customer and envelope ids default to null.
 */
package com.calsatec.clevvermailadmin.business.requests

data class GetCostOfItemsPickupRequest(
    var location_id: Int? = 0,
    var customer_id: String? = null,
    var envelope_ids: String? = null,
)
