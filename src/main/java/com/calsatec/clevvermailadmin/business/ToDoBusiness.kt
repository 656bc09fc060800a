/*
 * Groups the admin to-do actions, and each one sends a request object to BaseBusiness with a fixed
 * API path and the caller's callback. Five methods go through BaseBusiness.defaultExecute.
 * uploadScans instead builds a BaseBusiness instance and sends a file. No method returns a value,
 * so the caller learns the outcome only through the (Boolean, BaseResponse?) callback.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.CancelScanActivityRequest
import com.calsatec.clevvermailadmin.business.requests.IncomingRequest
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import com.calsatec.clevvermailadmin.business.requests.SaveItemInfoRequest
import com.calsatec.clevvermailadmin.models.CMEnvelope
import java.io.File

object ToDoBusiness {

    fun getToDoList(context: BaseActivity<*>, request: IncomingRequest, result: (Boolean, BaseResponse?) -> Unit) {
        // This is the only call that also passes a class, CMEnvelope. It sits positionally between
        // the named request and result arguments, and the other defaultExecute calls leave it out.
        BaseBusiness.defaultExecute(
            context,
            urlPath = "api/admin/get_todolist",
            request = request,
            CMEnvelope::class.java,
            result = result
        )
    }

    fun cancelRequestScanActivity(
        context: BaseActivity<*>,
        request: CancelScanActivityRequest,
        result: (Boolean, BaseResponse?) -> Unit
    ) {
        BaseBusiness.defaultExecute(
            context,
            urlPath = "api/admin/cancel_scan_activity",
            request = request,
            result = result
        );
    }

    fun uploadScans(
        context: BaseActivity<*>,
        request: MarkCompleteRequest,
        file: File,
        dataParamName: String,
        result: (Boolean, BaseResponse?) -> Unit
    ) {
        // apply calls upLoadFile on the new BaseBusiness right after it is built, and
        // dataParamName is passed on to that call unchanged.
        BaseBusiness(context, "api/admin/execute_scan", request, result = result).apply {
            upLoadFile(file, dataParamName)
        }
    }

    fun markComplete(context: BaseActivity<*>, request: MarkCompleteRequest, result: (Boolean, BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(
            context,
            urlPath = "api/admin/mark_completed",
            request = request,
            result = result
        );
    }


    /**
     * Takes the same MarkCompleteRequest type as markComplete and uploadScans, but sends it to a
     * different path.
     */
    fun disablePrepayment(
        context: BaseActivity<*>,
        request: MarkCompleteRequest,
        result: (Boolean, BaseResponse?) -> Unit
    ) {
        BaseBusiness.defaultExecute(
            context,
            urlPath = "api/admin/disable_prepayment",
            request = request,
            result = result
        );
    }

    fun saveItemInfo(context: BaseActivity<*>, request: SaveItemInfoRequest, result: (Boolean, BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(
            context,
            urlPath = "api/admin/save_item_info",
            request = request,
            result = result
        )
    }
}
