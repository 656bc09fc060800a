/*
 * Wraps the admin information endpoints (locations, postboxes, app version, envelope categories
 * and location pricing) as calls into BaseBusiness. Each call takes an activity and a callback
 * that gets a success flag and the response. Most methods only choose the endpoint path, the
 * optional request and the model class. Two rework the response before the caller sees it:
 * checkVersion copies the to-do lists onto MyApplication, and getLocationPricingList turns the raw
 * JSON into sorted price groups through listFromType.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.LocationPricingRequest
import com.calsatec.clevvermailadmin.business.requests.PostboxRequest
import com.calsatec.clevvermailadmin.models.AppVersion
import com.calsatec.clevvermailadmin.models.CMLocation
import com.calsatec.clevvermailadmin.models.EnvelopeType
import com.calsatec.clevvermailadmin.models.GroupPrice
import com.calsatec.clevvermailadmin.models.Postbox
import com.calsatec.clevvermailadmin.models.PriceInfo
import com.google.gson.Gson
import com.google.gson.JsonObject

object InformationBusiness {

    fun getListLocationPostboxes(context: BaseActivity<*>, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/list_location_access", clazz = CMLocation::class.java, result = result)
    }

    fun getPostboxList(context: BaseActivity<*>, request: PostboxRequest, result: (success: Boolean, response: BaseResponse?) -> Unit){
        BaseBusiness.defaultExecute(context, "api/admin/postboxlist", request, Postbox::class.java ,result)
    }

    fun checkVersion(context: BaseActivity<*>, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        // The callback is wrapped so the lists are stored on MyApplication before the caller's
        // callback runs with the same success flag and response.
        BaseBusiness.defaultExecute(context, "api/admin/get_app_version", clazz = AppVersion::class.java) { success, response ->
            if(success) {
                val appVersion = response!!.result as AppVersion
                MyApplication.INSTANCE.activityList = appVersion.todo_list?.activities_list
                MyApplication.INSTANCE.timeList = appVersion.todo_list?.time_list
            }

            result(success, response)
        }
    }

    fun getEnvelopeCategoryList(context: BaseActivity<*>, result: (success: Boolean, response: BaseResponse?) -> Unit) {
        BaseBusiness.defaultExecute(context, "api/admin/get_envelope_category_list", clazz = EnvelopeType::class.java, result = result)
    }

    /**
     * Turns an object of groups keyed by id into GroupPrice objects sorted by order. Gson reads
     * each group's own fields first, then they are removed from the JSON, which changes the
     * response object, and every remaining entry is read as a PriceInfo. With filter on, entries
     * whose order is null or not above zero are dropped: {order:2, text:..., a:{order:1},
     * b:{order:0}} keeps only a.
     */
    private fun listFromType(dataObject: JsonObject, filter: Boolean = true): List<GroupPrice> {
        val gson = Gson()
        val listGroupPrice = arrayListOf<GroupPrice>()
        dataObject.entrySet().forEach { entrySet ->
            val id = entrySet.key
            val groupPriceJsonObject = entrySet.value.asJsonObject
            val groupPrice = gson.fromJson(groupPriceJsonObject, GroupPrice::class.java)
            groupPrice.key = id
            // Drop the group's own fields so that only the price entries remain
            groupPriceJsonObject.remove("order")
            groupPriceJsonObject.remove("text")
            val features = groupPriceJsonObject.entrySet()
            val listItem = arrayListOf<PriceInfo>()
            features.forEach { itemsSet ->
                val item = gson.fromJson(itemsSet.value, PriceInfo::class.java)
                if((item?.order ?: 0) > 0 || !filter) {
                    listItem.add(item)
                }
            }

            // With no kept entries, items stays as Gson set it from the group JSON.
            if(listItem.size > 0) {
                groupPrice.items = listItem.sortedBy { it.order }.toMutableList()
            }

            listGroupPrice.add(groupPrice)
        }

        return listGroupPrice.sortedBy { it.order }
    }

    fun getLocationPricingList(context: BaseActivity<*>, request: LocationPricingRequest, onResult: (success: Boolean, response: BaseResponse?) -> Unit) {
        // Built directly with no model class; the result is cast to a raw JsonObject and replaced
        // with a map from keys 1, 2, 3 and 5 to their sorted group lists, so all four keys are
        // expected in the data.
        BaseBusiness(context, "api/admin/location_pricing", request) { success, response ->
            if(success) {
                val dataObject = (response!!.result as JsonObject)
                val free = dataObject.getAsJsonObject("1")
                val _private = dataObject.getAsJsonObject("2")
                val business = dataObject.getAsJsonObject("3")
                val enterprise = dataObject.getAsJsonObject("5")
                val items = HashMap<String, List<GroupPrice>>()
                val listFree = listFromType(free)
                val listPrivate = listFromType(_private)
                val listBusiness = listFromType(business)
                val listEnterprise = listFromType(enterprise)
                items.put("1", listFree)
                items.put("2", listPrivate)
                items.put("3", listBusiness)
                items.put("5", listEnterprise)
                response.result = items
            }

            onResult(success, response)
        }.execute()
    }
}
