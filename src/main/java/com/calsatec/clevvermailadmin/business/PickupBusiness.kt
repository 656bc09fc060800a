/*
 * Wraps the admin pickup endpoints as BaseBusiness.defaultExecute calls. Each method fixes the
 * endpoint path and passes the caller's request. The list calls also pass the model class the
 * result is read into. The callback is handed through unchanged, and no method here inspects or
 * changes the response.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.GetCostOfItemsPickupRequest
import com.calsatec.clevvermailadmin.business.requests.MarkItemsPickupRequest
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.business.requests.SaveAdhocPickupRequest
import com.calsatec.clevvermailadmin.models.AccountPickupItem
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.PickupReadyItem
import com.calsatec.clevvermailadmin.models.PoAItem

object PickupBusiness {

    /**
     * Unlike the list calls, no model class is given here, nor in markItemsPickup or
     * saveSelectedPoAForPickup.
     */
    fun saveConfirmAdhocPickup(context: BaseActivity<*>, request: SaveAdhocPickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/save_confirm_adhoc_pickup", request, result = result)
    }

    fun getListItemsAlreadyPickup(context: BaseActivity<*>, request: PickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_items_already_pickup", request, PickupReadyItem::class.java, result)
    }

    fun markItemsPickup(context: BaseActivity<*>, request: MarkItemsPickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/confirm_prepare_pickup", request, result = result)
    }

    /**
     * The same PickupRequest type serves available items, already-picked items, the customer list,
     * saving PoA selections and PoA entries.
     */
    fun getItemsAvailableForPickup(context: BaseActivity<*>, request: PickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_items_available_for_pickup", request, AccountPickupItem::class.java, result)
    }

    /**
     * Costs are read into the same AccountPickupItem model as the available items, but the request
     * has its own GetCostOfItemsPickupRequest type.
     */
    fun getCostsOfItemsPickup(context: BaseActivity<*>, request: GetCostOfItemsPickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_cost_of_items_pickup", request, AccountPickupItem::class.java, result)
    }

    /**
     * This already-picked list is read as CMEnvelope, while getListItemsAlreadyPickup reads its
     * items as PickupReadyItem.
     */
    fun getPickupListCustomer(context: BaseActivity<*>, request: PickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_list_already_pickup", request, CMEnvelope::class.java, result)
    }

    fun saveSelectedPoAForPickup(context: BaseActivity<*>, request: PickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/save_selected_poa_for_pickup", request, result = result)
    }

    fun getListItemsPoA(context: BaseActivity<*>, request: PickupRequest, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_entries_poa_of_pickup", request, PoAItem::class.java, result)
    }

}
