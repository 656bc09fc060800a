/*
 * Shows a paged, filterable list of to-do envelopes and opens the scan screen for a tapped row.
 * The activity, time and search filters, plus the inherited selected location, are read by
 * loadMoreItems, which builds one IncomingRequest per page and appends the returned envelopes to
 * the adapter. Every filter change, swipe refresh and search goes through reloadData, which resets
 * paging and empties the list before page 1 is fetched. Further pages are requested when the
 * scroll view reaches its bottom, or, in landscape, by the recycler view's loadMore listener.
 * pageRequest holds the newest request, so replies to older ones are ignored.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.NestedScrollView
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.ListToDoAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.ToDoBusiness
import com.calsatec.clevvermailadmin.business.requests.IncomingRequest
import com.calsatec.clevvermailadmin.databinding.ActivityToDoBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.ActivityItem
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.ItemClickSupport

class ListToDoItemsActivity : BaseActivity<ActivityToDoBinding>(ActivityToDoBinding::inflate) {

    override fun getTitleKey(): Int = R.string.todo_list

    private lateinit var adapter: ListToDoAdapter

    private var selectedActivity: ActivityItem? = null
    private var selectedTime: ActivityItem? = null
    /**
     * Holds the request most recently sent. The callback compares against it by reference, not by
     * its field values.
     */
    private var pageRequest: IncomingRequest? = null

    private val itemClickListener = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            // The tapped row's envelope is handed to ScanToDoActivity under EXTRA_ENVELOPE_DETAIL.
            val item = adapter.getItem(position)

            val intent = Intent(this@ListToDoItemsActivity, ScanToDoActivity::class.java)
            intent.putExtra(EXTRA_ENVELOPE_DETAIL, item)
            startActivity(intent, SCAN_CODE)
        }
    }

    override fun loadMoreItems() {
        // Only one request runs at a time, but a reload starts over at once. The flag is cleared in
        // the callback whether or not the call succeeds.
        if (!isLoading) {
            isLoading = true

            val requestParams = IncomingRequest()
            // No location, as for an admin without one, asks for none.
            requestParams.location_id = selectedLocation?.id
            requestParams.page = pageIndex
            requestParams.activity = selectedActivity?.activity_key
            requestParams.time = selectedTime?.hour_key
            requestParams.inquiry = viewBinding.textInputSearch.text.toString()
            pageRequest = requestParams

            ToDoBusiness.getToDoList(this, requestParams) { isSuccess, response ->
                // A reload since this request has started the list over with other filters.
                if (requestParams !== pageRequest) return@getToDoList
                isLoading = false

                if (isSuccess) {
                    // The as? cast gives null when the result is not an ArrayList, and then
                    // nothing is added.
                    val result = response!!.result as? ArrayList<CMEnvelope>
                    if (result != null && !result.isEmpty()) {
                        // A full page holds 15 envelopes, so a shorter page is the last one. For
                        // example, 12 rows set isLoadedAll, and the scroll view stops asking for
                        // more.
                        isLoadedAll = result.size < 15
                        adapter.addList(result)
                    }
                    // The no-result text shows only while the whole list is empty.
                    viewBinding.noResultText.isHidden = adapter.itemCount > 0
                } else {
                    // The failed page is asked for again at the next scroll.
                    pageIndex--
                }
            }
        }
    }

    /**
     * A new location restarts the list with the current activity, time and search filters.
     */
    override fun onSelectedLocationChanged() {
        reloadData()
    }

    override fun onClick(view: View?) {
        super.onClick(view)

        when (view?.id) {
            R.id.buttonUp -> {
                // scrollView and buttonUp are nullable bindings, so these calls do nothing in a
                // layout that lacks them.
                viewBinding.scrollView?.scrollTo(0, 0)
            }
            R.id.buttonActivity -> {
                // The dialog only opens once the application's activity list has been loaded.
                val activityList = MyApplication.INSTANCE.activityList ?: return

                // The "none" entry at index 0 shifts every name down by one, so dialog position p
                // maps to activityList[p - 1]. For example, position 3 selects activityList[2],
                // while position 0 clears the filter and restores the placeholder.
                val activityTitles = ArrayList(activityList.map { it.activity_name!! })
                activityTitles.add(0, LanguageUtil.getString(R.string.none))

                CMDialog.showListView(this, activityTitles, R.string.select_activity) { position ->
                    if (position == 0) {
                        selectedActivity = null
                        viewBinding.buttonActivity.placeholderKey = R.string.select_activity
                    }
                    else {
                        selectedActivity = activityList[position - 1]
                        viewBinding.buttonActivity.text = selectedActivity!!.activity_name
                    }

                    reloadData()
                }
            }
            R.id.buttonTime -> {
                // Same scheme as the activity filter, with the "none" entry at 0 and the
                // application's time list offset by one.
                val timeList = MyApplication.INSTANCE.timeList ?: return

                val timeTitles = ArrayList(timeList.map { it.hour_name!! })
                timeTitles.add(0, LanguageUtil.getString(R.string.none))

                CMDialog.showListView(this, timeTitles, R.string.select_time) { position ->
                    if (position == 0) {
                        selectedTime = null
                        viewBinding.buttonTime.placeholderKey = R.string.select_time
                    } else {
                        selectedTime = timeList[position - 1]
                        viewBinding.buttonTime.text = selectedTime!!.hour_name
                    }

                    reloadData()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In landscape the recycler view pages through its own scroll listener, added once. Otherwise
        // paging is driven by the scroll view.
        viewBinding.recyclerView.removeOnScrollListener(loadMore)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.recyclerView.addOnScrollListener(loadMore)
        }

        // Nested scrolling is on only in landscape, matching the setup in initView.
        viewBinding.recyclerView.isNestedScrollingEnabled = orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        // Paging state and the list are reset before the base reload, so page 1 starts from an
        // empty adapter, even while a page of the old filters is still loading.
        pageIndex = 1
        isLoadedAll = false
        // Clearing isLoading lets the page 1 load run even if an old page is still pending. That
        // old reply is then dropped by the pageRequest check.
        isLoading = false
        adapter.removeAllItems()

        // Page 1 is requested only after the base reload reports success.
        super.reloadData { isSuccess, _ ->
            if (isSuccess) {
                loadMoreItems()
            }
        }
    }

    override fun initView() {
        super.initView()

        viewBinding.buttonActivity.placeholderKey = R.string.select_activity
        viewBinding.buttonTime.placeholderKey = R.string.select_time

        adapter = ListToDoAdapter(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.isNestedScrollingEnabled =
            orientation == Configuration.ORIENTATION_LANDSCAPE

        // Row taps reach itemClickListener through ItemClickSupport.
        ItemClickSupport.addTo(viewBinding.recyclerView).onItemClickListener = itemClickListener
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.recyclerView.addOnScrollListener(loadMore)
        }

        // The up button hides while the content scrolls down and reappears while it scrolls up.
        viewBinding.scrollView?.setOnScrollChangeListener { v: NestedScrollView?, _, scrollY, _, oldScrollY ->
            val view = viewBinding.buttonUp
            if (scrollY > oldScrollY) {
                view?.hide()
            }
            if (scrollY < oldScrollY) {
                view?.show()
            }

            // Checks if the scroll view has reached its top.
            if (scrollY == 0) {
                view?.hide()
            }

            // Check if the scroll view has reached its bottom and the server has more items.
            if (scrollY == v!!.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (!isLoadedAll && !isLoading) {
                    // The page number is raised before the load, and loadMoreItems lowers it again
                    // if the call fails.
                    pageIndex++
                    loadMoreItems()
                }
            }
        }

        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is cleared at once, so it does not track the reload's progress.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            reloadData()
        }

        viewBinding.textInputSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                reloadData()
            }
            false
        }

        // A tap on the field's drawable first gives the field focus. A tap while it already has
        // focus runs the search.
        viewBinding.textInputSearch.mOnTouchDrawableListener = {
            if (!viewBinding.textInputSearch.hasFocus()) {
                viewBinding.textInputSearch.becomeFirstResponder()
            }
            else {
                reloadData()
            }
        }
    }
}
