/*
 * Holds an envelope id, sender name, weight and three dimensions, all nullable and null by
 * default.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * This is a plain class rather than a data class, so it gets no generated equals, hashCode or
 * copy.
 */
class SaveItemInfoRequest(var envelope_id : String? = null,
                          var from_customer_name : String? = null,
                          var weight : Double? = null,
                          var height : Double? = null,
                          var width : Double? = null,
                          var length : Double? = null)
