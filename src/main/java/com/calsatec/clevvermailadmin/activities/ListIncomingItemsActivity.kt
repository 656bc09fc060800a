/*
 * Shows a paged list of incoming items for the selected location, with one form that both filters
 * the list and records a new item. loadMoreItems builds an IncomingRequest from the sender text,
 * the location and a receiver picked from the autocomplete, then appends each returned page to
 * ListIncomingItemsAdapter. pageRequest tags the newest request so that answers to requests
 * started before a reset are dropped. Adding runs checkValid, then callAPIAddIncomingItem, and on
 * success reloadData, which clears the form and starts again at page 1. The adapter is created
 * only in initLocationButton, so that must run before any reset or page load.
 */
package com.calsatec.clevvermailadmin.activities

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.adapters.AutoCompleteAdapter
import com.calsatec.clevvermailadmin.adapters.ListIncomingItemsAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.IncomingBusiness
import com.calsatec.clevvermailadmin.business.requests.AddIncomingRequest
import com.calsatec.clevvermailadmin.business.requests.IncomingRequest
import com.calsatec.clevvermailadmin.databinding.ActivityIncomingBinding
import com.calsatec.clevvermailadmin.databinding.LayoutIncomingSearchBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.EnvelopeType
import com.calsatec.clevvermailadmin.models.SearchIncomingToUser
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import kotlin.math.abs

class ListIncomingItemsActivity : BaseActivity<ActivityIncomingBinding>(ActivityIncomingBinding::inflate) {
    /**
     * Bound in initLocationButton, or earlier in onOrientationChanged if that runs first; nearly
     * every method then dereferences it with !!.
     */
    private var searchLayout: LayoutIncomingSearchBinding? = null
    private lateinit var incomingItemsAdapter: ListIncomingItemsAdapter
    override fun getTitleKey() = R.string.incoming_list
    private var selectedType: EnvelopeType? = null
    private var envelopeTypes: List<EnvelopeType>? = null
    /**
     * Newest list request. Its callback compares its own request to this by identity, so only the
     * latest answer updates the paging state.
     */
    private var pageRequest: IncomingRequest? = null
    /**
     * Units sent with a new item. They start as "g" and "cm", matching the button labels set in
     * initLocationButton, and change only through the unit pickers.
     */
    private var selectedWeightUnit = "g"
    private var selectedDimensionUnit = "cm"
    /**
     * One-shot flag set just before the picked label is written into the receiver field, so the
     * text watcher can tell that change apart from typing.
     */
    private var isSelected = false
    /**
     * Read by position in the suggestion click handler, so it must hold the suggestions shown, in
     * the same order; nothing in this class fills it.
     */
    var resultList: ArrayList<SearchIncomingToUser>? = null
    /**
     * Receiver picked from the suggestions. It supplies the customer and postbox ids of a new item
     * and customer_id_auto for the list filter, and any edit of the receiver text clears it.
     */
    private var selectedUser: SearchIncomingToUser? = null

    /**
     * Relies on checkValid having passed, since selectedUser and selectedType are dereferenced
     * with !!. Dimensions are sent as the field text, which is empty when the block is hidden
     * because hiddenDimension clears it.
     */
    private fun callAPIAddIncomingItem() {
        val request = AddIncomingRequest().apply {
            customer_id = selectedUser!!.customer_id
            postbox_id = selectedUser!!.postbox_id
            searchLayout!!.apply {
                from_customer_name = textInputFromCustomer.text.toString()
                to = textInputToCustomer.text.toString()
                type = selectedType!!.actualValue
                weight = textInputWeight.text.toString()
                length = textInputLength.text.toString()
                width = textInputWidth.text.toString()
                height = textInputHeight.text.toString()
            }
            labelValue = selectedType!!.labelValue
            weight_unit = selectedWeightUnit
            length_unit = selectedDimensionUnit
        }
        // On failure nothing changes and the form keeps its input. On success the base reload
        // runs, and this class's reloadData override then resets the form and the list.
        IncomingBusiness.addIncomingItem(this, request) { success, _ ->
            if (success) {
                reloadData()
            }
        }
    }

    private fun callAPIGetEnvelopeTypes() {
        // Envelope types are fetched per location; with no location selected the id in the request
        // is null.
        val request = IncomingRequest(selectedLocation?.id)
        IncomingBusiness.getEnvelopeTypeList(this, request) { success, response ->
            if (success) {
                // The picker opens as soon as the types arrive, so the tap that started the fetch
                // still shows the list.
                envelopeTypes = response!!.result as List<EnvelopeType>
                showEnvelopeTypeList()
            }
        }
    }

    /**
     * Checks fields in form order and stops at the first missing one with a dialog. Only the
     * dimension checks collect every message: with length and height blank and width filled, one
     * dialog shows two lines, length then height.
     */
    private fun checkValid(): Boolean {
        if (searchLayout!!.textInputFromCustomer.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_from_require)
            return false
        }
        // The receiver has to be picked from the suggestions, the request needs its ids
        if (searchLayout!!.textInputToCustomer.text.isNullOrBlank() || selectedUser == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_to_require)
            return false
        }
        if (selectedType == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_type_require)
            return false
        }
        if (searchLayout!!.textInputWeight.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_weight_require)
            return false
        }
        // Dimensions are required only while their block is shown, which is after picking a type
        // whose alias02 is "Package".
        if (!searchLayout!!.dimensionLayout.isHidden) {
            val errors = ArrayList<String?>()
            if (searchLayout!!.textInputLength.text.isNullOrBlank())
                errors.add(LanguageUtil.getString(R.string.msg_length_require))
            if (searchLayout!!.textInputWidth.text.isNullOrBlank())
                errors.add(LanguageUtil.getString(R.string.msg_width_require))
            if (searchLayout!!.textInputHeight.text.isNullOrBlank())
                errors.add(LanguageUtil.getString(R.string.msg_height_require))
            if (errors.isNotEmpty()) {
                errors.joinToString("\n").also {
                    CMDialog.showInformationDialog(this, message = it)
                }
                return false
            }
        }
        return true
    }

    /**
     * Shows or hides the dimension inputs and their title, and always empties all three, so sizes
     * typed for one type never go out with another.
     */
    private fun hiddenDimension(isHidden: Boolean) {
        searchLayout!!.apply {
            dimensionLayout.isHidden = isHidden
            dimensionTitleLayout.isHidden = isHidden
            textInputLength.setText(null)
            textInputHeight.setText(null)
            textInputWidth.setText(null)
        }
    }

    /**
     * Returns the form and list to their first state: page 1, no receiver, no type, empty inputs,
     * dimensions hidden, type placeholder restored. It then loads the first page with empty
     * filters. The unit choices and the cached envelope types are kept.
     */
    private fun resetIncomingList() {
        pageIndex = 1
        // Cleared so that the new load is not blocked by one still in flight. That older request's
        // answer is then dropped, because pageRequest will point to the new request.
        isLoading = false
        selectedUser = null
        incomingItemsAdapter.removeAllItems()
        searchLayout!!.apply {
            textInputFromCustomer.setText(null)
            textInputToCustomer.setText(null)
            textInputWeight.setText(null)
            hiddenDimension(true)
        }
        isLoadedAll = false
        selectedType = null
        pageIndex = 1
        searchLayout!!.buttonType.placeholder = LanguageUtil.getString(R.string.type) + "*"
        loadMoreItems()
    }

    /**
     * With threshold 1, suggestions start after the first character. Each edit builds a fresh
     * adapter bound to the current location id, so suggestions follow location changes.
     */
    private fun setUpAutoComplete() {
        searchLayout!!.apply {
            textInputToCustomer.threshold = 1
            textInputToCustomer.setLoadingIndicator(findViewById<ProgressBar>(R.id.pb_loading_indicator))

            textInputToCustomer.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Setting the text after a pick fires this watcher too. The flag skips
                    // rebuilding the adapter for that one change so the chosen label is not
                    // searched again. Any other change drops the picked receiver.
                    if (!isSelected) {
                        selectedUser = null
                        val autoCompleteAdapter =
                            AutoCompleteAdapter(this@ListIncomingItemsActivity, selectedLocation?.id, R.id.titleText)
                        textInputToCustomer.setAdapter(autoCompleteAdapter)
                    }
                    isSelected = false
                }
            })
            // A position outside resultList is ignored. isSelected is set before setText, so the
            // watcher keeps the new selectedUser for that one change and then resets the flag.
            textInputToCustomer.setOnItemClickListener { _, _, position, _ ->
                if (resultList!!.size > position) {
                    selectedUser = resultList!![position]
                    textInputToCustomer.resignFirstResponder()
                    isSelected = true
                    textInputToCustomer.setText(selectedUser!!.label)
                }
            }
        }
    }

    /**
     * Labels keep the order of envelopeTypes, so the picked index maps back to the same type.
     * Every type must have a labelValue, and a null or empty list shows no dialog.
     */
    private fun showEnvelopeTypeList() {
        val typeList = envelopeTypes?.map { it.labelValue!! }
        if (typeList?.isNotEmpty() == true) {
            CMDialog.showListView(this, typeList, R.string.select_type) { index ->
                selectedType = envelopeTypes!![index]
                searchLayout!!.apply {
                    buttonType.text = selectedType!!.labelValue!!
                    // Only a type whose alias02 equals "Package" shows the dimension fields. Any
                    // other type hides them and clears what was typed.
                    hiddenDimension(selectedType!!.alias02 != "Package")
                }
            }
        }
    }

    /**
     * Filters by sender text, location and the picked receiver's id. Receiver text typed without
     * picking a suggestion adds no receiver filter.
     */
    override fun loadMoreItems() {
        // Stops the scroll listener from firing overlapping page requests. The flag is cleared in
        // the callback whether or not the request succeeds; a reset starts over at once.
        if (isLoading) return
        isLoading = true
        val request = IncomingRequest().apply {
            from_customer_name = searchLayout!!.textInputFromCustomer.text.toString()
            location_id = selectedLocation?.id
            customer_id_auto = selectedUser?.customer_id
            page = pageIndex
        }
        // Set before the call, so a reset that starts another request marks this one as outdated.
        pageRequest = request
        IncomingBusiness.getIncomingList(this, request) { success, response ->
            // A reset since this request has started the list over with other filters.
            if (request !== pageRequest) return@getIncomingList
            isLoading = false
            if (success) {
                val result = response!!.result as List<CMEnvelope>
                // A page shorter than 15 items marks the end of the list. For example, 15 items
                // leaves more to load, while 9 items, or none, sets isLoadedAll.
                isLoadedAll = result.size < 15
                if (result.isNotEmpty()) {
                    // The list is shown only when items arrive, and the rows are added on the UI
                    // thread.
                    viewBinding.recyclerView.isHidden = false
                    runOnUiThread {
                        incomingItemsAdapter.addList(result)
                    }
                }
            } else {
                // The failed page is asked for again at the next scroll.
                pageIndex--
            }
        }
    }

    /**
     * Envelope types depend on the location, so the cache is dropped and the form and list are
     * reset for the new location.
     */
    override fun onSelectedLocationChanged() {
        envelopeTypes = null
        resetIncomingList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonType -> {
                // Envelope types are fetched on the first tap and cached until the location
                // changes. A failed fetch leaves the list null, so the next tap retries.
                if (envelopeTypes == null) {
                    callAPIGetEnvelopeTypes()
                } else {
                    showEnvelopeTypeList()
                }
            }
            // The chosen weight unit is stored and shown on the button, and is sent with the next
            // added item.
            R.id.buttonWeightUnit -> {
                val typeList = listOf("g", "oz", "lb")
                val titleId = R.string.select_weight_unit
                CMDialog.showListView(this, typeList, titleId) { index ->
                    selectedWeightUnit = typeList[index]
                    searchLayout!!.buttonWeightUnit.text = typeList[index]
                }
            }
            // The chosen dimension unit also renames the three size hints; picking "inch" gives
            // hints such as the length label followed by "(inch)".
            R.id.buttonDimensionUnit -> {
                val typeList = listOf("cm", "inch")
                val titleId = R.string.select_dimension_unit
                CMDialog.showListView(this, typeList, titleId) { index ->
                    selectedDimensionUnit = typeList[index]
                    searchLayout!!.apply {
                        buttonDimensionUnit.text = selectedDimensionUnit
                        textInputHeight.hint = "${LanguageUtil.getString(R.string.height)}($selectedDimensionUnit)"
                        textInputLength.hint = "${LanguageUtil.getString(R.string.length)}($selectedDimensionUnit)"
                        textInputWidth.hint = "${LanguageUtil.getString(R.string.width)}($selectedDimensionUnit)"
                    }
                }
            }
            R.id.buttonSearch -> {
                // The first tap only opens a hidden form; the search runs on the next tap.
                if (searchLayout!!.inputLayout.isHidden) {
                    searchLayout!!.inputLayout.isHidden = false
                } else {
                    // A search starts the list over from page 1 with the form's filters, even
                    // while a page is still loading.
                    pageIndex = 1
                    isLoading = false
                    incomingItemsAdapter.removeAllItems()
                    loadMoreItems()
                }
            }
            R.id.buttonAdd -> {
                // Works in two steps like search: the first tap opens the form, and later taps
                // validate and submit it.
                if (searchLayout!!.inputLayout.isHidden) {
                    searchLayout!!.inputLayout.isHidden = false
                } else if (checkValid()) {
                    callAPIAddIncomingItem()
                }
            }
        }
    }

    /**
     * The first finger-up anywhere in the activity hides the swipe help while it is shown and
     * stores "SwipeHelp", so the help never appears again. The event is still passed on.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (SharedPrefUtils.getString("SwipeHelp") == null) {
                if (!searchLayout!!.helpLayout.isHidden) {
                    searchLayout!!.helpLayout.isHidden = true
                    SharedPrefUtils.putString("SwipeHelp", "1")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Runs the base reload and resets the form and list only when that reload succeeds.
     */
    override fun reloadData(result: ((Boolean, response: BaseResponse?) -> Unit)?) {
        super.reloadData { success, _ ->
            if (success) {
                resetIncomingList()
            }
        }
    }

    /**
     * In landscape, the form and list sit side by side with weight 1 each and no swipe handling.
     * In portrait they are stacked, the form wraps its content, and a swipe detector folds the
     * form.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onOrientationChanged(orientation: Int) {
        val layoutFunction = LinearLayoutCompat.LayoutParams(viewBinding.functionsLayout.layoutParams)
        val recyclerPar = LinearLayoutCompat.LayoutParams(viewBinding.recyclerView.layoutParams)
        // Can run before initLocationButton, so searchLayout is bound here as well.
        if (searchLayout == null) {
            searchLayout =  viewBinding.searchLayout
        }
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.contentLayout.orientation = LinearLayoutCompat.HORIZONTAL
            layoutFunction.weight = 1f
            layoutFunction.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
            layoutFunction.gravity = Gravity.CENTER
            recyclerPar.weight = 1f
            // A listener that consumes nothing replaces the portrait swipe detector. The help is
            // hidden too, since landscape offers no swipe.
            viewBinding.functionsLayout.setOnTouchListener { _, _ -> false }
            searchLayout!!.helpLayout.isHidden = true
        } else {
            viewBinding.contentLayout.orientation = LinearLayoutCompat.VERTICAL
            layoutFunction.weight = 0f
            layoutFunction.gravity = Gravity.NO_GRAVITY
            layoutFunction.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            recyclerPar.weight = 0f
            viewBinding.functionsLayout.setOnTouchListener(
                ActivitySwipeDetector(
                    searchLayout!!.inputLayout,
                    searchLayout!!.helpLayout
                )
            )
        }
        // Both parameter sets are copied from the current ones, edited, and then applied together.
        viewBinding.functionsLayout.layoutParams = layoutFunction
        viewBinding.recyclerView.layoutParams = recyclerPar
    }

    /**
     * Creates the adapter, attaches the loadMore scroll listener, and prepares the form: "*" marks
     * required fields, units start at g and cm, and dimensions start hidden. The swipe help shows
     * only if it was never dismissed and the screen is not in landscape.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initLocationButton() {
        super.initLocationButton()
        incomingItemsAdapter = ListIncomingItemsAdapter()
        viewBinding.recyclerView.adapter = incomingItemsAdapter
        viewBinding.recyclerView.addOnScrollListener(loadMore)
        searchLayout = viewBinding.searchLayout
        searchLayout!!.apply {
            textInputFromCustomer.hint = "${LanguageUtil.getString(R.string.from_customer)}*"
            textInputToCustomer.hint = "${LanguageUtil.getString(R.string.to_customer)}*"
            textInputWeight.hint = "${LanguageUtil.getString(R.string.weight)}*"
            textInputHeight.hint = "${LanguageUtil.getString(R.string.height)}(cm)"
            textInputLength.hint = "${LanguageUtil.getString(R.string.length)}(cm)"
            textInputWidth.hint = "${LanguageUtil.getString(R.string.width)}(cm)"
            buttonType.placeholder = LanguageUtil.getString(R.string.type) + "*"
            buttonWeightUnit.text = "g"
            buttonDimensionUnit.text = "cm"
            val shape = GradientDrawable()
            shape.setColor(getColorStateList(R.color.button_select_background_color))
            shape.cornerRadius = resources.getDimension(R.dimen.default_button_rounded)
            textInputToCustomer.background = shape
            hiddenDimension(true)
            buttonAdd.textKey = R.string.add_item
            buttonSearch.textKey = R.string.search

            setUpAutoComplete()
            helpLayout.isHidden =
                SharedPrefUtils.getString("SwipeHelp") != null || orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        val activityRootView = findViewById<View>(android.R.id.content)
        // A large gap between the root view and the content means the soft keyboard is shown
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff =
                activityRootView.rootView.height - activityRootView.height
            // Updated on every layout pass. The swipe detector reads this so that an upward swipe
            // does not hide the form while typing.
            isKeyboardShown = heightDiff > 303
        }
    }

    private var isKeyboardShown = false

    /**
     * Records y on finger-down and compares it on finger-up. A downward swipe toggles the input
     * form; an upward swipe only hides it, and only while the keyboard is down. For example, down
     * at 200 and up at 260 gives deltaY -60, which is a top-to-bottom swipe and toggles the form.
     */
    inner class ActivitySwipeDetector(var inputView: View, var helpView: View) : View.OnTouchListener {
        private var downY = 0f
        private var upY = 0f
        private val MIN_DISTANCE = 15

        private fun onBottomToTopSwipe() {
            DebugLog.i("onBottomToTopSwipe!")
            if (!inputView.isHidden && !isKeyboardShown)
                inputView.isHidden = true
        }

        private fun onTopToBottomSwipe() {
            DebugLog.i("onTopToBottomSwipe!")
            inputView.isHidden = !inputView.isHidden
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v.performClick()
            // Runs for every event before the gesture check, so the first touch on the functions
            // layout also retires the swipe help.
            if (SharedPrefUtils.getString("SwipeHelp") == null && !helpView.isHidden) {
                helpView.isHidden = true
                SharedPrefUtils.putString("SwipeHelp", "1")
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                    // Returning true on finger-down makes the matching finger-up reach this
                    // listener.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    upY = event.y
                    val deltaY = downY - upY
                    // Only a vertical move longer than MIN_DISTANCE counts as a swipe
                    if (abs(deltaY) > MIN_DISTANCE) {
                        if (deltaY < 0) {
                            onTopToBottomSwipe()
                            return true
                        } else if (deltaY > 0) {
                            onBottomToTopSwipe()
                        }
                        return true
                    }
                    // A move of 15 or less is not a swipe, so it is left unconsumed for other
                    // handlers.
                    return false
                }
                else -> return false
            }
        }
    }
}
