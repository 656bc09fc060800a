/*
 * Lists envelopes waiting for pickup at the selected location, one page at a time, and opens the
 * ad hoc pickup screen. reloadData clears the adapter and resets paging, then loads the first page
 * only if the base reload succeeds. After that, loadMoreItems is driven by the loadMore scroll
 * listener. The isLoading and isLoadedAll flags, shared with it, stop overlapping requests and
 * requests past the last page.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.ListEnvelopesForPickupAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.databinding.ActivityListEnvelopesForPickupBinding
import com.calsatec.clevvermailadmin.models.CMEnvelope

class ListEnvelopesForPickupActivity : BaseActivity<ActivityListEnvelopesForPickupBinding>(ActivityListEnvelopesForPickupBinding::inflate) {
    override fun getTitleKey(): Int = R.string.pickup
    private lateinit var adapter: ListEnvelopesForPickupAdapter

    override fun onSelectedLocationChanged() {
        reloadData()
    }

    /**
     * The caller's result callback is not passed on; super.reloadData gets its own callback
     * instead.
     */
    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        // Paging is reset before the adapter is cleared, so the first request after a reload asks
        // for page 1.
        pageIndex = 1
        isLoadedAll = false
        adapter.removeAllItems()
        super.reloadData { success, _ ->
            if (success) {
                loadMoreItems()
            }
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        // Copying the current params keeps the size and margins and changes only the weight.
        val layoutParams = LinearLayoutCompat.LayoutParams(viewBinding.functionsLayout.layoutParams)
        // In landscape the functions panel takes weight 1 beside the content; in portrait it has
        // weight 0 and sits below it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.weight = 1f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.HORIZONTAL
        } else {
            layoutParams.weight = 0f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.VERTICAL
        }
        viewBinding.functionsLayout.layoutParams = layoutParams
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.buttonAdhoc) {
            val intent = Intent(this,AdhocPickupItemsActivity::class.java)
            intent.putExtra(EXTRA_LOCATION, selectedLocation)
            intent.putParcelableArrayListExtra(EXTRA_LOCATION_LIST, locations)
            startActivity(intent, UPDATE_CODE)
        }
    }

    override fun initView() {
        super.initView()
        adapter = ListEnvelopesForPickupAdapter(this)
        viewBinding.recyclerView.addOnScrollListener(loadMore)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once and does not track the reload.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            reloadData()
        }
    }

    override fun loadMoreItems() {
        // The flag is cleared in the callback on both success and failure, so a failed request
        // does not block later scrolls.
        if (!isLoading) {
            isLoading = true
            val request = PickupRequest()
            // If no location is selected, the request is sent with a null location_id.
            request.location_id = selectedLocation?.id
            request.page = pageIndex
            PickupBusiness.getPickupListCustomer(this, request) { success, response ->
                isLoading = false
                if (success) {
                    // On success the response is assumed non-null and its result is cast unchecked
                    // to a list of envelopes.
                    val result = response!!.result as ArrayList<CMEnvelope>
                    adapter.addList(result)
                    // A page shorter than 15 items means there is nothing more to load
                    isLoadedAll = result.size < 15
                    // The empty message shows only when the adapter still has no rows after this
                    // page, for example when the first page is empty.
                    viewBinding.textNoItem.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                } else {
                    // The failed page is asked for again at the next scroll.
                    pageIndex--
                }
            }
        }
    }
}
