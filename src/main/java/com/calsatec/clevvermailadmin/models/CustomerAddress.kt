/*
 * Holds a customer's shipment and invoicing addresses as two parallel sets of nullable fields,
 * which Android can pass between components because the class is Parcelable. Each country is kept
 * as both a number and a name.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor's properties only. Every field
 * defaults to null, so an empty instance can be created and its var fields filled in later.
 */
@Parcelize
data class CustomerAddress(
    var shipment_address_name: String? = null,
    var shipment_company: String? = null,
    var shipment_postcode: String? = null,
    var shipment_street: String? = null,
    var shipment_city: String? = null,
    var shipment_region: String? = null,
    var shipment_country: Int? = null,
    var shipment_country_name: String? = null,
    var shipment_phone_number: String? = null,
    var invoicing_address_name: String? = null,
    var invoicing_company: String? = null,
    var invoicing_street: String? = null,
    var invoicing_postcode: String? = null,
    var invoicing_city: String? = null,
    var invoicing_region: String? = null,
    var invoicing_country: Int? = null,
    var invoicing_country_name: String? = null,
    var invoicing_phone_number: String? = null,
): Parcelable
