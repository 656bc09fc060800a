/*
 * Holds device and push ids, and a private platform that defaults to "android".
 */
package com.calsatec.clevvermailadmin.business.requests

data class RegisterDeviceRequest(var mobile_device_id : String? = null,
                                 var push_id : String? = null,
                                 private var platform : String = "android")
