/*
 * Parcelable, mutable holder of upload parameters: type defaults to "partner_receipt",
 * client_file_name to "imagepath", and both ids stay null unless set.
 */
package com.calsatec.clevvermailadmin.business.requests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadFileRequest(var type: String = "partner_receipt",
                             var client_file_name: String = "imagepath",
                             var id: Int? = null,
                             var postbox_id: Int? = null): Parcelable {
}
