/*
 * Lists pricing groups for the admin's selected location. After the inherited reloadData reports
 * success, the selected location's name is shown and its pricing is fetched. Choosing another
 * location from the dialog updates the label and fetches again. Each successful fetch installs a
 * fresh PricingAdapter filled from a map of group keys to price lists, while a failed fetch leaves
 * the current list as it was.
 */
package com.calsatec.clevvermailadmin.activities

import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.adapters.PricingAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.InformationBusiness
import com.calsatec.clevvermailadmin.business.requests.LocationPricingRequest
import com.calsatec.clevvermailadmin.databinding.ActivityPricingInfoBinding
import com.calsatec.clevvermailadmin.models.GroupPrice
import com.calsatec.clevvermailadmin.views.CMDialog

class ListPricingItemsActivity : BaseActivity<ActivityPricingInfoBinding>({ ActivityPricingInfoBinding.inflate(it) }) {

    override fun getTitleKey(): Int {
        return R.string.location_pricing
    }

    // A new adapter is created on every successful response instead of updating the old one, so
    // rows from the previous location are dropped entirely.
    private fun callAPIGetPricingLocation() {
        // Both callers reach here only after the locations are known; an admin without one asks
        // for none.
        val request = LocationPricingRequest(selectedLocation?.id)

        InformationBusiness.getLocationPricingList(this, request) { success, result ->
            if (success) {

                val adapter = PricingAdapter(this)
                viewBinding.recyclerView.adapter = adapter
                @Suppress("UNCHECKED_CAST")
                adapter.setData(result!!.result as Map<String, List<GroupPrice>>)
            }
        }
    }


    // Only the success of the inherited load is checked here, and the caller's result callback is
    // not passed on.
    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        super.reloadData { success, _ ->
            if (success) {
                viewBinding.selectLocationLayout.content = selectedLocation?.location_name

                callAPIGetPricingLocation()
            }
        }
    }

    override fun initView() {
        super.initView()

        viewBinding.selectLocationLayout.titleKey = R.string.location
        viewBinding.selectLocationLayout.onChangeClick = View.OnClickListener {
            // Null names show as empty labels, keeping the dialog index aligned with locations;
            // if locations is null, the tap does nothing.
            val locationNames = locations?.map { it.location_name ?: "" } ?: return@OnClickListener
            CMDialog.showListView(this, locationNames, R.string.select_location) {
                // The dialog reports the tapped index, which lines up with locations because
                // locationNames was mapped from it one to one.
                selectedLocation = locations!![it]
                viewBinding.selectLocationLayout.content = selectedLocation!!.location_name
                callAPIGetPricingLocation()
            }
        }
    }
}
