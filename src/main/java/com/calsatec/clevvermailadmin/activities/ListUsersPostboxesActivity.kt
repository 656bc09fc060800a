/*
 * Shows a paged, searchable list of postboxes for the selected location, with a switch that hides
 * deleted ones. The paging state pageIndex, isLoading and isLoadedAll is inherited. loadMoreItems
 * builds a request from the current filters and page, and the inherited loadMore scroll listener
 * is attached to the list. Every filter change, whether a search action, a tap on the search icon,
 * the hide-deleted switch, a location change or a successful reload, goes through resetList. That
 * method empties the list and starts again from page 1, and only the reply to the latest request
 * is applied.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.res.Configuration
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.adapters.PostboxListAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.InformationBusiness
import com.calsatec.clevvermailadmin.business.requests.PostboxRequest
import com.calsatec.clevvermailadmin.databinding.ActivityPostboxListBinding
import com.calsatec.clevvermailadmin.extensions.intValue
import com.calsatec.clevvermailadmin.models.Postbox

open class ListUsersPostboxesActivity : BaseActivity<ActivityPostboxListBinding>({ ActivityPostboxListBinding.inflate(it) }) {

    private val adapter = PostboxListAdapter()
    // Holds the most recent request sent; any reply whose request is not this exact object is
    // discarded.
    private var pageRequest: PostboxRequest? = null


    override fun getTitleKey(): Int {
        return R.string.postbox_list
    }

    // Clearing the page, the end and loading flags and the items first makes the next load start
    // at page 1 instead of appending or being blocked by loadedAll or a page still loading.
    open fun resetList() {
        pageIndex = 1
        isLoadedAll = false
        isLoading = false
        adapter.removeAllItems()
        viewBinding.searchText.resignFirstResponder()
        loadMoreItems()
    }

    override fun loadMoreItems() {
        if (!isLoading) {
            isLoading = true

            val hideDeleted = viewBinding.buttonHideDeleted.isChecked.intValue
            val request = PostboxRequest(selectedLocation?.id, hideDeleted, viewBinding.searchText.text.toString(), pageIndex)
            pageRequest = request
            InformationBusiness.getPostboxList(this, request) { success, result ->
                // A reset since this request has started the list over with other filters.
                if (request !== pageRequest) return@getPostboxList
                isLoading = false
                if (success) {
                    @Suppress("UNCHECKED_CAST")
                    val items = result!!.result as List<Postbox>
                    // A page shorter than 15 items counts as the last one, e.g. 12 items set
                    // isLoadedAll. A full page of exactly 15 allows another load, which may then
                    // return 0 items.
                    isLoadedAll = items.size < 15
                    adapter.addList(items)
                } else {
                    // The failed page is asked for again at the next scroll.
                    pageIndex--
                }
            }
        }
    }

    override fun onSelectedLocationChanged() {
        resetList()
    }

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        super.reloadData { success, response ->
            if (success) {
                resetList()
            }
            // The caller's callback runs whether or not the load succeeded; on success, resetList
            // has already started the first page by then.
            result?.invoke(success, response)
        }
    }

    // In landscape the functions panel gets weight 1 and sits beside the list in a horizontal row.
    // In portrait it gets weight 0 and the content is stacked vertically.
    override fun onOrientationChanged(orientation: Int) {
        // The params are copied from the current ones so that only the weight changes, then
        // reassigned so the layout applies them.
        val params = LinearLayoutCompat.LayoutParams(viewBinding.functionsLayout.layoutParams)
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

        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addOnScrollListener(loadMore)

        viewBinding.searchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                resetList()
            }
            // Returning false lets the default editor-action handling run as well.
            false
        }
        // Tapping the field's drawable while it is focused runs the search; when it is unfocused,
        // the tap only focuses the field.
        viewBinding.searchText.mOnTouchDrawableListener = {
            if (viewBinding.searchText.hasFocus()) {
                resetList()
            } else {
                viewBinding.searchText.becomeFirstResponder()
            }
        }

        viewBinding.buttonHideDeleted.setOnCheckedChangeListener { _, _ ->
            resetList()
        }

        isAddAll = true
    }
}
