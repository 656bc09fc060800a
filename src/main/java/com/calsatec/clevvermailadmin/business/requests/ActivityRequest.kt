/*
 * Request holding a single nullable id, which stays null unless set.
 */
package com.calsatec.clevvermailadmin.business.requests

data class ActivityRequest(
    var id: Int? = null
)
