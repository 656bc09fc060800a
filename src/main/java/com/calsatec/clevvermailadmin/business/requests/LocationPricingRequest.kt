/*
 * Wraps one optional location id, null by default, in a data class.
 */
package com.calsatec.clevvermailadmin.business.requests

data class LocationPricingRequest(
    var location_id: Int? = null
)
