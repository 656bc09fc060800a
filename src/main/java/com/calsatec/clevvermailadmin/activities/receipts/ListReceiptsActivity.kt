/*
 * Shows a paged, filterable list of receipts and opens the screen for adding a new one. The search
 * field, the hide-completed toggle, the status dialog and the selected location all act as
 * filters, and changing any of them calls reloadData. Once the base reload succeeds, reloadData
 * resets paging, empties the adapter and calls loadMoreItems. loadMoreItems builds a
 * ReceiptRequest from the current filters and keeps it in pageRequest, so answers to requests
 * replaced by a later reload are dropped. The loadMore scroll listener fetches later pages, and
 * pageIndex, isLoading and isLoadedAll are shared with the base activity.
 */
package com.calsatec.clevvermailadmin.activities.receipts

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.ReceiptAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.ReceiptBusiness
import com.calsatec.clevvermailadmin.business.requests.ReceiptRequest
import com.calsatec.clevvermailadmin.databinding.ActivityReceiptsBinding
import com.calsatec.clevvermailadmin.extensions.intValue
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.CMReceipt
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog

class ListReceiptsActivity : BaseActivity<ActivityReceiptsBinding>({ inflater ->
    ActivityReceiptsBinding.inflate(inflater)
}) {

    // Null means no status filter; otherwise it holds one of the values -1 to 3 chosen in the
    // status dialog.
    private var selectedStatus: Int? = null
    // Holds the most recently sent page request; a callback whose request is not this one is
    // ignored.
    private var pageRequest: ReceiptRequest? = null
    private val receiptAdapter = ReceiptAdapter(this)
    // Entries for the status dialog; index 0 clears the filter and indexes 1 to 5 are mapped to
    // server values in onClick.
    private val arrStatus = listOf(
        LanguageUtil.getString(R.string.none),
        LanguageUtil.getString(R.string.pending),
        LanguageUtil.getString(R.string.submitted),
        LanguageUtil.getString(R.string.rejected),
        LanguageUtil.getString(R.string.completed),
        LanguageUtil.getString(R.string.approved),
    )

    override fun getTitleKey(): Int = R.string.manage_receipts

    override fun loadMoreItems() {
        // Stops the scroll listener from starting a second request while one is still running; a
        // reload starts over at once.
        if (!isLoading) {
            isLoading = true
            val receiptRequest = ReceiptRequest()
            receiptRequest.page = pageIndex
            receiptRequest.hideCompletedReceipts = viewBinding.buttonHideCompleted.isChecked.intValue
            receiptRequest.location_id = selectedLocation?.id
            receiptRequest.status = selectedStatus
            if (!viewBinding.searchText.text.isNullOrEmpty()) {
                receiptRequest.enquiry = viewBinding.searchText.text.toString()
            }
            pageRequest = receiptRequest
            ReceiptBusiness.getListReceipts(this, receiptRequest) { succeeded, response ->
                // A reload since this request has started the list over with other filters.
                if (receiptRequest !== pageRequest) return@getListReceipts
                if (succeeded) {
                    val list = response!!.result as? List<CMReceipt>
                    // A page with fewer than 15 items is taken as the last one: a page of 15 keeps
                    // paging going, while a page of 14 stops it. A result that does not cast to a
                    // receipt list also stops paging.
                    isLoadedAll = list == null || list.isEmpty() || list.size < 15
                    if (!list.isNullOrEmpty()) {
                        runOnUiThread { receiptAdapter.addList(list) }
                    }
                    // The empty message shows only when the adapter still has no rows after this
                    // page.
                    viewBinding.textNoItem.isHidden = receiptAdapter.itemCount > 0
                } else {
                    // The failed page is asked for again at the next scroll.
                    pageIndex--
                }
                isLoading = false
            }
        }
    }

    override fun onSelectedLocationChanged() {
        reloadData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonStatus -> {
                CMDialog.showListView(this, arrStatus, R.string.select_status) { position ->
                    // Maps the list position to the status value sent to the server; position 0 clears the filter.
                    selectedStatus = when (position) {
                        // For example, picking the submitted entry at position 2 sends status 0.
                        1 -> -1
                        2 -> 0
                        3 -> 1
                        4 -> 2
                        5 -> 3
                        else -> null
                    }
                    if (position > 0) {
                        viewBinding.buttonStatus.text = arrStatus[position]
                    } else {
                        viewBinding.buttonStatus.placeholderKey = R.string.select_status
                    }
                    reloadData(null)
                }
            }

            R.id.buttonAdd -> {
                startActivity(Intent(this, SaveReceiptActivity::class.java).apply {
                    // Suggests a receipt number one past the current row count, for example
                    // Receipt_4 when three receipts are loaded; only rows from pages already
                    // loaded are counted.
                    putExtra(SaveReceiptActivity.EXTRA_RECEIPT_NO, "Receipt_${receiptAdapter.itemCount + 1}")
                }, 1)
            }
        }
    }

    override fun reloadData(result: ((succeeded: Boolean, response: BaseResponse?) -> Unit)?) {
        // The caller's callback is not passed on, and the list is reset only when the base reload
        // reports success.
        super.reloadData { succeeded, _ ->
            if (succeeded) {
                pageIndex = 1
                isLoadedAll = false
                // Clearing isLoading lets the fresh first page start even while an older request
                // is still running; that older answer is then dropped by the pageRequest check.
                isLoading = false
                receiptAdapter.removeAllItems()
                loadMoreItems()
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.recyclerView.adapter = receiptAdapter
        viewBinding.recyclerView.addOnScrollListener(loadMore)
        viewBinding.searchText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                reloadData(null)
            }
            // Returning false leaves the editor action to its default handling after the reload
            // starts.
            false
        }
        viewBinding.searchText.mOnTouchDrawableListener = {
            reloadData(null)
        }
        viewBinding.buttonHideCompleted.setOnCheckedChangeListener { compoundButton, b ->
            reloadData()
        }
        isAddAll = true
        viewBinding.buttonStatus.placeholderKey = R.string.select_status
        viewBinding.buttonAdd.textKey = R.string.add_receipt
    }
}
