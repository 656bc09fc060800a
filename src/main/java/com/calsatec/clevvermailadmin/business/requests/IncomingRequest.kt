/*
 * Carries optional filter and paging values, each public field null unless passed to the
 * constructor.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * Open for subclassing; rows defaults to 15 and is private.
 */
open class IncomingRequest(
    var location_id: Int? = null,
    var customer_id: Int? = null,
    var location_available_id: Int? = null,
    var from_customer_name: String? = null,
    var customer_id_auto: String? = null,
    var inquiry: String? = null,
    var activity: Int? = null,
    var time: Int? = null,
    var page: Int? = null,
    private var rows:Int = 15,
)
