/*
 * Parcelable pickup summary holding the address, already picked-up envelopes, charge fee, VAT and
 * postboxes; as a plain class, its equality is by identity.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PickupReadyItem (var customer_address: CustomerAddress?=null, var items_already_pickup :Array<CMEnvelope>?=null,
                    var pickup_charge_fee :Double?=null, var vat: CMVAT?=null,
                       var postbox_list: Array<Postbox>?=null):Parcelable
