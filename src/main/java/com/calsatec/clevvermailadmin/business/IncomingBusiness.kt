/*
 * Groups the admin calls for incoming items: fetching the incoming list, adding an item and
 * fetching envelope types. Each call is sent via BaseBusiness.defaultExecute.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.AddIncomingRequest
import com.calsatec.clevvermailadmin.business.requests.IncomingRequest
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.EnvelopeType

object IncomingBusiness {
    fun getIncomingList(context: BaseActivity<*>, request: IncomingRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // Uses CMEnvelope as the model class, the same one CompletedListBusiness uses for activity
        // history.
        BaseBusiness.defaultExecute(context, "api/admin/get_incoming_List", request, CMEnvelope::class.java, result)
    }

    fun addIncomingItem(context: BaseActivity<*>, request: AddIncomingRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // No model class is given; success and response are forwarded unchanged.
        BaseBusiness.defaultExecute(context, "api/admin/add_incomming", request) { success, response -> result(success, response) }
    }

    fun getEnvelopeTypeList(context: BaseActivity<*>, request: IncomingRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // Also takes an IncomingRequest, and names EnvelopeType as the model class.
        BaseBusiness.defaultExecute(context, "api/admin/get_envelope_type_list", request, EnvelopeType::class.java, result)
    }
}
