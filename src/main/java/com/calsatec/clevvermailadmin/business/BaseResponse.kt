/*
 * Holds one server reply as mutable fields. Callbacks such as generateInvoiceCode may overwrite
 * result before passing the reply on.
 */
package com.calsatec.clevvermailadmin.business

/**
 * response data of BaseBusiness
 */
class BaseResponse() {
    var status : Int? = 9999
    var message : String = ""
    var code : Int? = null
    var session_key : String? = null
    var result : Any? = null
    var url : String? = null
    var pickup_location_id : Int? = null
    var data: Any? = null


    //Constructors:
    constructor(message: String): this(){
        // Fills only message; every other field keeps its default.
        this.message = message
    }
}
