/*
 * Carries a required email plus optional old, new, repeat password and customer id fields.
 */
package com.calsatec.clevvermailadmin.business.requests

data class ChangePasswordRequest(
    var email: String,
    var old_password : String? = null,
    var new_password: String? = null,
    var password: String? = null,
    var repeat_password: String? = null,

    var customer_id: Int? = null,
)
