/*
 * Holds optional, mutable fields for marking envelopes for pickup: envelope ids as one string, a
 * package id, a fee and a shipment address; mark_all defaults to 0, every other field to null.
 */
package com.calsatec.clevvermailadmin.business.requests

import androidx.annotation.Keep

@Keep
data class MarkItemsPickupRequest(
    var mark_all: Int? = 0,
    var pickup_package_id: Int? = null,
    var envelope_ids: String? = null,
    var activity_flag: Int? = null,
    var pickup_charge_fee: Double? = null,
    var shipment_address_name: String? = null,
    var shipment_company: String? = null,
    var shipment_street: String? = null,
    var shipment_postcode: String? = null,
    var shipment_city: String? = null,
    var shipment_region: String? = null,
    var shipment_country: Int? = null,
    var shipment_phone_number: String? = null
)
