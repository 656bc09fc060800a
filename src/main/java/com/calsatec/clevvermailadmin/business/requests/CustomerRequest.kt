/*
 * Holds customer filter and paging fields, all nullable and defaulted, so an empty constructor
 * call works.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * rows defaults to 15 and is private, so it is set only through the constructor; page defaults to
 * 0.
 */
data class CustomerRequest(
    var customer_id: Int? = null,
    var hideDeletedCustomer: Int? = 1,

    var location_id : Int? = null,
    var enquiry : String? = null,
    var page : Int? = 0,
    private var rows : Int? = 15,
    var account_type : String? = null,
    var account_status : String? = null,
    var createdDate_from : String? = null,
    var createdDate_to : String? = null,
    var verification_status : String? = null,

    var creditcard_status : String? = null,
    var payment_status: String? = null,
)
