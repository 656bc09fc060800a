/*
 * Collects the admin calls that list, view, edit and verify customers, and that read and add
 * external payments. Most functions delegate to BaseBusiness.defaultExecute with a path, a request
 * and either a model class or a forwarding callback. Two build a BaseBusiness instance directly:
 * getExternalPayments switches it to GET before execute, and uploadVerification sends a file.
 * generateInvoiceCode is the only one here that reshapes the response before the caller sees it.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.AddExternalPaymentRequest
import com.calsatec.clevvermailadmin.business.requests.ChangePasswordRequest
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.business.requests.SaveCustomerInfoRequest
import com.calsatec.clevvermailadmin.business.requests.VerifyCustomerRequest
import com.calsatec.clevvermailadmin.models.AdhocCustomerResponse
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CustomerDetails
import com.calsatec.clevvermailadmin.models.CustomerInfo
import com.calsatec.clevvermailadmin.models.ExternalPayment
import com.google.gson.JsonObject
import java.io.File

object CustomerBusiness {

    fun getCustomerList(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // The customer list is returned against the CMCustomer model class.
        BaseBusiness.defaultExecute(context, "api/admin/get_list_customer", request, CMCustomer::class.java, result)
    }

    fun getCustomerInfo(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/view_customer_info", request, CustomerInfo::class.java, result)
    }

    fun generateInvoiceCode(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // On success the JsonObject result is replaced by its invoice_code string, so the callback
        // receives result as a String. On failure the response goes through untouched.
        BaseBusiness.defaultExecute(context, "api/admin/generate_invoice_code", request) { success, response ->
            if(success) {
                val data = response!!.result as JsonObject
                response.result = data["invoice_code"].asString
            }
            result(success, response)
        }
    }

    fun getDetails(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/view_detail_customer", request, CustomerDetails::class.java, result)
    }

    fun saveCustomerInfo(context: BaseActivity<*>, request: SaveCustomerInfoRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/save_customer", request) { success, response -> result(success, response) }
    }

    fun getExternalPayments(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // isMethodGet must be set before execute is called, because execute is the step that sends
        // the request.
        var business : BaseBusiness = BaseBusiness(context, "api/admin/get_external_payment_transaction", request, ExternalPayment::class.java, result)
        business.isMethodGet = true
        business.execute()
    }

    fun saveExternalPayments(context: BaseActivity<*>, request: AddExternalPaymentRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // A null model class is passed explicitly, which selects the overload that also takes the
        // result callback directly.
        BaseBusiness.defaultExecute(context, "api/admin/save_external_payment_transaction", request, null, result)
    }

    fun getListAdhocCustomers(context: BaseActivity<*>, request: CustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/get_list_adhoc_customer", request, AdhocCustomerResponse::class.java, result)
    }

    fun uploadVerification(context: BaseActivity<*>, request: VerifyCustomerRequest, file: File, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // The file is sent with upLoadFile under the field name imagepath instead of through
        // execute. No model class is given.
        BaseBusiness(context, "api/admin/upload_adhoc_customer_resources", request, null, result).upLoadFile(file, "imagepath")
    }

    fun signAdhocCustomer(context: BaseActivity<*>, request: VerifyCustomerRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // Uses the same null-model-class form as saveExternalPayments, with the verification
        // request.
        BaseBusiness.defaultExecute(context, "api/admin/sign_adhoc_customer", request, null, result)
    }

    fun changeCustomerPassword(context: BaseActivity<*>, request: ChangePasswordRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // The callback is only forwarded. Unlike changePassword in AuthenticateBusiness, no
        // session key is stored here.
        BaseBusiness.defaultExecute(context, "api/admin/change_pass_customer", request) { success, response -> result(success, response) }
    }

}
