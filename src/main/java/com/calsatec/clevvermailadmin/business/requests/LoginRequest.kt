/*
 * Pairs a required email and password; neither field accepts null.
 */
package com.calsatec.clevvermailadmin.business.requests

data class LoginRequest(
    var email: String,
    var password: String
)
