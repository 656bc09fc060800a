/*
 * Parcelable record of one customer's pickup: its envelopes, pickup cost, open balance, attention
 * message and cash payment.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountPickupItem(var customer: CMCustomer?=null,var list_envelope: Array<CMEnvelope>?=null,var cost_of_pickup:Double?=null,var total_open_balance:Double?=null,var message_attention: String?=null,var cashPayment: Double?=null): Parcelable{


}
