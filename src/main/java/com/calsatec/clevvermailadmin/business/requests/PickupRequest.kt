/*
 * Carries optional envelope, postbox, pickup package and id values on top of IncomingRequest, and
 * can be subclassed.
 */
package com.calsatec.clevvermailadmin.business.requests

import androidx.annotation.Keep

@Keep
open class PickupRequest(
    var envelope_id: Int? = null,
    var postbox_id: Int? = null,
    var pickup_package_id: Int? = null,
    var id: Int? = null

) : IncomingRequest()
