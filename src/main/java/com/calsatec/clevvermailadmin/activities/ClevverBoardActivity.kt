/*
 * Shows the customers of one chosen location, lets the user search them and scroll through them in
 * steps, and reloads the data on a timer. On each resume with a network connection,
 * getListLocation loads all locations. If no location is stored, it asks the user to pick one;
 * otherwise it calls callAPIGetCustomersList, whose reply fills the headline, summary, description
 * and the customer array behind the adapter. The chosen location is kept in shared preferences as
 * JSON. The first successful customer load starts a repeating timer that calls getListLocation
 * again, while searches filter the cached customers array without a request.
 */
package com.calsatec.clevvermailadmin.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.BaseBusiness
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.requests.PostboxRequest
import com.calsatec.clevvermailadmin.databinding.ActivityClevverBoardBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.setImage
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.extensions.setUnderlineText
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMLocation
import com.calsatec.clevvermailadmin.models.ClevverBoardDetail
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

class ClevverBoardActivity:BaseActivity<ActivityClevverBoardBinding>({ ActivityClevverBoardBinding.inflate(it) }){
    // The setter writes the location as JSON under LOCATION_BOARD, or deletes that key on null.
    // The getter reads it back only while the in-memory field is null, so a location chosen in an
    // earlier session is restored on first access.
    override var selectedLocation: CMLocation? = null
        set(value) {
            field = value
            if (value != null){
                val gson = Gson()
                val data = gson.toJson(value)
                SharedPrefUtils.putString("LOCATION_BOARD", data)
            }else{
                SharedPrefUtils.deleteKey("LOCATION_BOARD")
            }
        }
        get() {
            if (field == null) {
                val gson = Gson()
                val data = SharedPrefUtils.getString("LOCATION_BOARD")
                field = gson.fromJson(data, CMLocation::class.java)
            }
            return field
        }
    // Repeating refresh timer; updateList replaces it, and it is cancelled on destroy and whenever
    // a search with non-blank text runs.
    internal var timer: Timer? = null
    internal val adapter = ClevverBoardAdapter()
    // Full list from the last successful load; searches filter from this, while adapter.list may
    // hold only the filtered subset.
    internal var customers = arrayOf<CMCustomer>()
    // Number of rows each up or down press jumps past the visible edge.
    private var visibleItem = 7
    // Set on the first successful customer load so only that load starts the timer from the
    // response path; later loads leave the running timer alone.
    private var isAddUpdate = false
    // Sent as change_location_flag; the location button sets it to 1 and the next successful
    // customer load resets it to 0.
    private var changeLocationFlag = 0
    // Text for the more button; null until a customer load succeeds.
    private var descriptionStr: String? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityClevverBoardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.recyclerView.adapter = adapter

        viewBinding.toolbarLayout?.apply {
            backButton.isHidden = true
            textBarTitle.textKey = R.string.postbox_service_mail_management

            textBarTitle.setImage(R.drawable.logo_board)
        }

        // Reading selectedLocation here may restore it from preferences.
        if (selectedLocation != null) {
            viewBinding.selectLocationButton.setUnderlineText(selectedLocation?.location_name ?: "")
        }
        // Both search fields get the same listener; the keyboard view's field may be null, in
        // which case nothing is added.
        addTextListener(viewBinding.inputSearchText)
        addTextListener(viewBinding.keyboardView?.inputSearchText)
    }

    private fun addTextListener(textView: AppCompatEditText?) {
        textView?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the search restores the full list and restarts the timer; non-blank
                // text stops the timer, and while it is stopped no refresh overwrites the filtered
                // list.
                if (textView.text.isNullOrBlank()) {
                    adapter.list = customers
                    updateList()
                } else {
                    timer?.cancel()
                    val searchText = textView.text.toString().lowercase()
                    // Case-insensitive substring match on name, customer code or company, where a
                    // null field counts as no match. For example, the text "ber" matches a company
                    // "Berlin Ltd".
                    val result = customers.filter {
                        it.name?.lowercase()?.contains(searchText) == true ||
                                it.customer_code?.lowercase()?.contains(searchText) == true ||
                                it.company?.lowercase()?.contains(searchText) == true
                    }

                    adapter.list = result.toTypedArray()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    private fun callAPIGetCustomersList() {
        // No request is made when no location is selected or its id is null.
        val request = PostboxRequest(selectedLocation?.location_id ?: return)
        request.device_id = DeviceUtil.getDeviceID(this)
        request.device_model = Build.MODEL
        request.token = CMUserUtils.getRegistrationId()
        request.change_location_flag = changeLocationFlag

        val business = BaseBusiness(
            this, "api/external/get_device_data_by_location",
            request,
            ClevverBoardDetail::class.java
        ) { success: Boolean, response: BaseResponse? ->

            if (success) {
                val clevverBoardDetail = response!!.result as ClevverBoardDetail
                changeLocationFlag = 0
                viewBinding.textTitle.text = clevverBoardDetail.headline
                viewBinding.textContent.text = clevverBoardDetail.summary
                descriptionStr = clevverBoardDetail.description

                // A missing data array becomes empty, so the filter and adapter always get an
                // array.
                customers = clevverBoardDetail.data ?: arrayOf()
                adapter.list = customers

                // The server may name the location to show, which overrides the one stored
                // locally; a location missing from the list leaves the stored one.
                if (clevverBoardDetail.location_id != null){
                    selectedLocation = locations?.firstOrNull{ it.location_id == clevverBoardDetail.location_id } ?: selectedLocation
                    val locationName = selectedLocation!!.location_name!!
                    viewBinding.selectLocationButton.setUnderlineText(locationName)
                }

                if (!isAddUpdate){
                    isAddUpdate = true
                    updateList()
                }
            }

        }
        business.isMethodGet = true
        business.execute()
    }

    internal fun getListLocation() {
        BaseBusiness.defaultExecute(
            this,
            "api/external/get_all_locations",
            null,
            CMLocation::class.java
        ) { success: Boolean, response: BaseResponse? ->

            if (success) {
                // Replaces the locations list on every load, including timer refreshes.
                locations = response!!.result as ArrayList<CMLocation>
                if (selectedLocation == null) {
                    showListLocation()
                }else{
                    // A stored location without a name is swapped for the loaded entry with the
                    // same id. If none matches, the customer request is skipped.
                    if (selectedLocation?.location_name == null){
                        selectedLocation = locations?.firstOrNull{ it.location_id == selectedLocation?.location_id } ?: return@defaultExecute
                    }
                    // Customers are only requested after locations have loaded, so the
                    // server-chosen location can be found in locations.
                    callAPIGetCustomersList()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a connection, nothing is loaded on resume and the data on screen stays as it is.
        if (DeviceUtil.isNetworkConnected()) {
            getListLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh timer so it no longer posts reloads to this activity.
        timer?.cancel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun hiddenKeyboard() {
        currentFocus?.let {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)

        }
    }

    private fun showListLocation() {
        // No dialog is shown when locations have not loaded yet.
        val listNames = locations?.map{ it.location_name!! }  ?: return
        CMDialog.showListView(this, listNames, R.string.select_location) {
            // The dialog index matches locations because listNames was built from that list in
            // the same order.
            selectedLocation = locations!![it]
            val locationName = selectedLocation!!.location_name!!
            viewBinding.selectLocationButton.setUnderlineText(locationName)
            callAPIGetCustomersList()
        }
    }

    // Reloads the locations every 15 minutes
    internal fun updateList(){
        timer?.cancel()
        // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
        // further tasks.
        timer = Timer("time_update", false)
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the reload is posted to the UI
                // thread, where its response updates views.
                runOnUiThread {
                    getListLocation()
                }
            }
        }, 900000L, 900000L)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selectLocationButton ->{
                // Set before the picker opens, so the customer request made after a choice sends
                // 1.
                changeLocationFlag = 1
                showListLocation()
            }
            R.id.buttonMore -> {
                CMDialog.showInformationDialog(this, null, descriptionStr)
            }
            R.id.buttonUp, R.id.buttonDown -> {
                val layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
                // Jumps visibleItem rows past the visible edge, clamped to the shown rows. For
                // example, with the last visible row at 10 and 15 rows shown, min(17, 14) scrolls
                // to 14.
                val index = if (v.id == R.id.buttonDown) {
                    // The outer max covers an empty list: with 0 rows, min gives -1 and max turns
                    // it into 0.
                    max(min(layoutManager.findLastVisibleItemPosition() + visibleItem, adapter.itemCount - 1), 0)
                } else {
                    // Upward jumps stop at the first row. For example, with the first visible row
                    // at 3, max(-4, 0) scrolls to 0.
                    max(layoutManager.findFirstVisibleItemPosition() - visibleItem, 0)
                }
                viewBinding.recyclerView.smoothScrollToPosition(index)
            }
        }
    }

}
