/*
 * Adds ad hoc pickup details to the fields inherited from PickupRequest: costs, cash payment,
 * envelope list and signature.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * confirm_valid_flag starts at 1, while every other field starts null.
 */
data class SaveAdhocPickupRequest(var cost_of_pickup : Double? = null,
                                  var cash_payment_pickup : Double? = null,
                                  var confirm_valid_flag : Int? = 1,
                                  var list_envelope_id : String? = null,
                                  var adhoc_request_id : Int? = null,
                                  var signature : String? = null) : PickupRequest()
