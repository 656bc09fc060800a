/*
 * Shows a paged, filterable customer list in a RecyclerView and rebuilds it whenever a filter
 * changes. Each page load gathers the search text, the hide-deleted switch, the account type and
 * status choices, the selected location and the current page into one CustomerRequest. Every
 * filter change goes through searchCustomer, which resets paging to page 1, empties the adapter
 * and loads the first page. Further pages come through loadMoreItems from the scroll listener
 * added in initView. The isLoading flag lets only one request run at a time.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.ListCustomersAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.databinding.ActivityListCustomerBinding
import com.calsatec.clevvermailadmin.extensions.intValue
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import java.util.Locale

class ListCustomersActivity : BaseActivity<ActivityListCustomerBinding>({ ActivityListCustomerBinding.inflate(it) }) {
    private lateinit var customersAdapter: ListCustomersAdapter

    // Both filters hold the exact value sent in the request. An empty string means no filter, and
    // the first ("none") entry in each dialog sets it back to empty.
    private var selectedAccountType = ""
    private var selectedAccountStatus = ""

    override fun getTitleKey(): Int = R.string.customer_list

    override fun loadMoreItems() {
        // A call made while a page is still loading is dropped, so no second request is sent until
        // the first returns.
        if (!isLoading) {
            isLoading = true
            val request = CustomerRequest()
            // No location, as for an admin without one, asks for none.
            request.location_id = selectedLocation?.id
            request.hideDeletedCustomer = viewBinding.buttonHideDeleted.isChecked.intValue
            request.page = pageIndex
            request.enquiry = viewBinding.searchText.text.toString()
            request.account_type = selectedAccountType
            request.account_status = selectedAccountStatus

            CustomerBusiness.getCustomerList(this, request) { success, response ->
                isLoading = false
                if (success) {
                    val list = response!!.result as List<CMCustomer>
                    // A page with fewer than 15 items is the last one
                    isLoadedAll = list.size < 15
                    customersAdapter.addList(list)
                } else {
                    // The failed page is asked for again at the next scroll.
                    pageIndex--
                }

                // The no-result text shows only when the adapter is still empty after this
                // response. For example, a failed first page after searchCustomer has cleared the
                // list leaves it showing.
                viewBinding.noResultText.isHidden = customersAdapter.itemCount > 0
            }
        }
    }

    override fun onClick(v: View?) {
        val onItemSelected: (Int) -> Unit
        val items: List<String>
        val title: Int
        // Each branch sets items, title and onItemSelected. The index the dialog returns is a
        // position in that same items list.
        when (v?.id) {
            R.id.buttonAccountType -> {
                items = listOf(
                    LanguageUtil.getString(R.string.none).uppercase(Locale.ROOT),
                    LanguageUtil.getString(R.string.standard_type),
                    LanguageUtil.getString(R.string.enterprise_type),
                    LanguageUtil.getString(R.string.enterprise_main),
                )
                title = R.string.select_account_type
                // For example, picking position 2 stores "5", puts the enterprise label on the
                // button and restarts the search from page 1.
                onItemSelected = { position ->
                    when (position) {
                        0 -> selectedAccountType = ""
                        1 -> selectedAccountType = "4"  // standard
                        2 -> selectedAccountType = "5"  // enterprise
                        3 -> selectedAccountType = "ENTERPRISE_MAIN"
                    }
                    if (position == 0) {
                        viewBinding.buttonAccountType.placeholderKey = R.string.select_account_type
                    } else {
                        viewBinding.buttonAccountType.text = items[position]
                    }

                    searchCustomer()
                }
            }
            R.id.buttonAcctStatus -> {
                items = listOf(
                    LanguageUtil.getString(R.string.none),
                    LanguageUtil.getString(R.string.activated),
                    LanguageUtil.getString(R.string.deleted),
                    LanguageUtil.getString(R.string.auto_deactivated),
                    LanguageUtil.getString(R.string.never_activated),
                    LanguageUtil.getString(R.string.manual_deactivated)
                )
                title = R.string.select_account_status
                // Choosing Deleted (position 2) unchecks the hide-deleted switch so deleted
                // customers can come back in the results. Every other choice checks the switch
                // again.
                onItemSelected = { position ->
                    val hideDeleted: Boolean
                    when(position) {
                        0 -> {
                            hideDeleted = true
                            selectedAccountStatus = ""
                        }
                        1 -> {
                            hideDeleted = true
                            selectedAccountStatus = "Activated"
                        }
                        2 -> {
                            hideDeleted = false
                            selectedAccountStatus = "Deleted"
                        }
                        3 -> {
                            hideDeleted = true
                            selectedAccountStatus = "AutoDeactivated"
                        }
                        4 -> {
                            hideDeleted = true
                            selectedAccountStatus = "NeverActivated"
                        }
                        5 -> {
                            hideDeleted = true
                            selectedAccountStatus = "ManualDeactivated"
                        }
                        else -> hideDeleted = true
                    }
                    viewBinding.buttonHideDeleted.isChecked = hideDeleted

                    if (position == 0) {
                        viewBinding.buttonAcctStatus.placeholderKey = R.string.select_account_status
                    } else {
                        viewBinding.buttonAcctStatus.text = items[position]
                    }

                    searchCustomer()
                }
            }
            else -> return
        }

        CMDialog.showListView(this, items, title, onItemSelected)
    }

    // The result callback passed in is not forwarded. After a successful base reload, the list
    // restarts from page 1.
    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        super.reloadData { success, _ ->
            if (success) searchCustomer()
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        // Builds new params from the current ones, so only the weight changes and the width and
        // height carry over.
        val params: LinearLayout.LayoutParams = LinearLayoutCompat.LayoutParams(viewBinding.functionsLayout.layoutParams)
        // In landscape the content is laid out horizontally and the functions panel gets weight 1.
        // In portrait the content stacks vertically and the weight is 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.weight = 1f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.HORIZONTAL
        } else {
            params.weight = 0f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.VERTICAL
        }
        viewBinding.functionsLayout.layoutParams = params
    }

    override fun initView() {
        super.initView()
        // The adapter must exist before any listener below can call searchCustomer, because
        // searchCustomer clears the adapter.
        customersAdapter = ListCustomersAdapter(this)
        viewBinding.recyclerView.adapter = customersAdapter
        viewBinding.recyclerView.addOnScrollListener(loadMore)

        viewBinding.buttonAccountType.placeholderKey = R.string.select_account_type
        viewBinding.buttonAcctStatus.placeholderKey = R.string.select_account_status

        viewBinding.searchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCustomer()
            }
            // Returning false leaves the editor action unconsumed, so the default handling for it
            // still runs.
            false
        }
        // Tapping the field's drawable runs a search when the field already has focus. Otherwise
        // it only calls becomeFirstResponder on the field.
        viewBinding.searchText.mOnTouchDrawableListener = {
            if (viewBinding.searchText.hasFocus()) {
                searchCustomer()
            } else {
                viewBinding.searchText.becomeFirstResponder()
            }
        }
        // Toggling the switch by hand, or from the status dialog, restarts the search with the new
        // setting.
        viewBinding.buttonHideDeleted.setOnCheckedChangeListener { _, _ -> searchCustomer() }
        isAddAll = true
    }

    override fun onSelectedLocationChanged() = searchCustomer()

    private fun searchCustomer() {
        // Paging restarts at page 1 and isLoadedAll is cleared, undoing a last page reached under
        // the earlier filters.
        pageIndex = 1
        isLoadedAll = false
        // The old rows are removed before the first page of the new search is appended, so results
        // from different filters never mix.
        customersAdapter.removeAllItems()
        viewBinding.searchText.resignFirstResponder()
        loadMoreItems()
    }
}
