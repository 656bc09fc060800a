/*
 * Lets the user choose one of the postboxes passed in the intent and lists that postbox's PoA
 * items. initLocationButton loads the postboxes and selects the first by default. Any click opens
 * a chooser, and a pick updates selectedPostbox and reloads. reloadData requests items by the
 * selected postbox and customer ids, then shows either the list or the no-item text.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.databinding.ActivityUploadPoaBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.PoAItem
import com.calsatec.clevvermailadmin.models.Postbox
import com.calsatec.clevvermailadmin.views.CMDialog

class UploadPoAActivity : BaseActivity<ActivityUploadPoaBinding>(ActivityUploadPoaBinding::inflate) {

    override fun getTitleKey(): Int = R.string.upload_poa

    private var postboxes: MutableList<Postbox>? = null
    private var selectedPostbox: Postbox? = null
        set(value) {
            // Every assignment also updates the picker's displayed code; null clears it.
            field = value
            viewBinding.selectPostboxLayout.content = value?.postbox_code
        }

    override fun initLocationButton() {
        super.initLocationButton()
        intent.extras!!.run {
            postboxes = getParcelableArrayList(EXTRA_LOCATION_LIST)
            // Only defaults when nothing is selected yet; first() throws on an empty list, while a
            // null list leaves the selection null.
            if (selectedPostbox == null) {
                selectedPostbox = postboxes?.first()
            }
        }
    }

    override fun onClick(v: View?) {
        // Every clicked view opens the chooser. map keeps the order, so a dialog position indexes
        // the same postbox, and a null code makes the !! throw.
        postboxes?.map { it.postbox_code!! }?.let {
            CMDialog.showListView(this, it, R.string.select_postbox) { position ->
                selectedPostbox = postboxes!![position]
                reloadData(null)
            }
        }
    }

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        val request = PickupRequest()
        request.postbox_id = selectedPostbox?.postbox_id
        request.customer_id = selectedPostbox?.customer_id

        PickupBusiness.getListItemsPoA(this, request) { success, response ->
            if (success) {
                // A result that is not a list casts to null and shows the no-item text, as an
                // empty list does; on failure the views stay as they were.
                val list = response!!.result as? MutableList<PoAItem>
                if (list.isNullOrEmpty()) {
                    viewBinding.textNoItem.isHidden = false
                    viewBinding.recyclerView.isHidden = true
                } else {
                    viewBinding.recyclerView.adapter = ListPoAdapter(this, list)
                    viewBinding.recyclerView.isHidden = false
                    viewBinding.textNoItem.isHidden = true
                }
            }
        }
    }
}
