/*
 * Describes an incoming item entirely with nullable strings, including the numeric sizes and
 * weight, whose units are carried separately in length_unit and weight_unit.
 */
package com.calsatec.clevvermailadmin.business.requests

data class AddIncomingRequest(
    var customer_id: String? = null,
    var from_customer_name: String? = null,
    var to: String? = null,

    var postbox_id: String? = null,
    var type: String? = null,
    var labelValue: String? = null,
    var width: String? = null,
    var height: String? = null,
    var length: String? = null,
    var weight: String? = null,
    var length_unit: String? = null,
    var weight_unit: String? = null,


    )
