/*
 * Groups the admin calls for completed items: looking up an envelope's activity history, checking
 * an item and deleting a history activity. Each call is routed through
 * BaseBusiness.defaultExecute.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.ActivityRequest
import com.calsatec.clevvermailadmin.business.requests.CheckItemRequest
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.ItemCheck

object CompletedListBusiness {
    fun getEnvelopeActivitiesHistory(context: BaseActivity<*>, request: CheckItemRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // Passes CMEnvelope as the model class for this endpoint's response.
        BaseBusiness.defaultExecute(context, "api/admin/search_activities_item" , request, CMEnvelope::class.java, result)
    }

    fun checkItem(context: BaseActivity<*>, request: CheckItemRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // Takes the same request type as the history lookup, but gives ItemCheck as the model
        // class.
        BaseBusiness.defaultExecute(context, "api/admin/check_item" , request, ItemCheck::class.java, result)
    }

    fun deleteActivityOfEnvelope(context: BaseActivity<*>, request: ActivityRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        // No model class is given; the callback only forwards success and response unchanged.
        BaseBusiness.defaultExecute(context, "api/admin/delete_history_activity_envelope" , request) { success, response -> result(success, response) }
    }
}
