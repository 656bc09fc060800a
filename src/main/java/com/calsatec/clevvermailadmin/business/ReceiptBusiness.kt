/*
 * Wraps the admin receipt endpoints. Lists, details, partner and location lookups, save and delete
 * go through BaseBusiness.defaultExecute with the endpoint path, the request and, where a result
 * is parsed, its model class. File transfers instead build a BaseBusiness directly and start it
 * with upLoadFile or download.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.ReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.SaveReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.UploadFileRequest
import com.calsatec.clevvermailadmin.models.CMReceipt
import com.calsatec.clevvermailadmin.models.ReceiptDetails
import java.io.File

object ReceiptBusiness {

    /**
     * Partner and location lookups both read their result as ReceiptDetails, the same model
     * getReceiptDetails uses.
     */
    fun getPartnersOfLocation(context: BaseActivity<*>, request: ReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_list_partner_of_location", request, ReceiptDetails::class.java, onResult)
    }

    fun getListReceipts(context: BaseActivity<*>, request: ReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit){
        BaseBusiness.defaultExecute(context, "api/admin/manage_receipt", request, CMReceipt::class.java, onResult)
    }

    fun getLocationsOfPartner(context: BaseActivity<*>, request: ReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_list_location_of_partner", request, ReceiptDetails::class.java, onResult)
    }

    /**
     * The callback goes into the constructor, and the file with its path goes to upLoadFile.
     */
    fun uploadReceipt(context: BaseActivity<*>, request: UploadFileRequest, file: File, filePath: String, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness(context, "api/admin/upload_file", request, result = result).upLoadFile(file, filePath)
    }

    /**
     * Takes a SaveReceiptRequest, like saveReceipt, and calls download with filePath and true.
     */
    fun viewReceipt(context: BaseActivity<*>, request: SaveReceiptRequest, filePath: String, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness(context, "api/admin/view_file", request, result = onResult).download(filePath, true)
    }

    fun saveReceipt(context: BaseActivity<*>, request: SaveReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/update_receipt", request, result = onResult)
    }

    fun getReceiptDetails(context: BaseActivity<*>, request: ReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_receipt", request, ReceiptDetails::class.java, onResult)
    }

    /**
     * Like saveReceipt, no model class is given.
     */
    fun deleteReceipt(context: BaseActivity<*>, request: ReceiptRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/delete_receipt", request, result = onResult)
    }
}
