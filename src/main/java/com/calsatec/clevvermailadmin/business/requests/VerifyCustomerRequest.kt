/*
 * Parcelable, mutable holder of verification parameters; every field is nullable and defaults to
 * null, except client_file_name, which defaults to "imagepath".
 */
package com.calsatec.clevvermailadmin.business.requests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyCustomerRequest(var adhoc_id: Int? = null,
                                 var base_taskname: String? = null,
                                 var document_type: String? = null,
                                 var signature: String? = null,
                                 var client_file_name: String? = "imagepath"): Parcelable {
}
