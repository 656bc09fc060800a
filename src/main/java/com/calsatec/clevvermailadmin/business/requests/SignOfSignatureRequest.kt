/*
 * Holds an ad hoc request id, a signature and an activity flag.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * The request id defaults to 1, not null.
 */
data class SignOfSignatureRequest(var adhoc_request_id : Int? = 1,
                                  var signature : String? = null,
                                  var activity_flag : Int? = null)
