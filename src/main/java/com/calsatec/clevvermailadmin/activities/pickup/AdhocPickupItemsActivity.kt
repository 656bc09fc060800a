/*
 * Lists envelopes ready for pickup at a location, either for a customer searched by typed text or
 * scanned QR code, lets the user select some or all of them, and asks the server for the pickup
 * cost before opening the confirm screen. A search starts from the search button, the keyboard
 * search action, a scan result or a change of location. Each search goes through checkValid,
 * clears the envelopes and selectedItems, and fills envelopes and the adapter from the response.
 * The item toggles and the select-all box both edit selectedItems. Confirm fetches the cost, and
 * an OK result from the confirm screen closes this screen.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.checkitem.ScanQRCodeActivity
import com.calsatec.clevvermailadmin.adapters.PickupItemAdapter
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.requests.GetCostOfItemsPickupRequest
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.databinding.ActivityAdhocPickupItemsBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.isInvisible
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.AccountPickupItem
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.views.CMDialog

class AdhocPickupItemsActivity : BaseActivity<ActivityAdhocPickupItemsBinding>({ ActivityAdhocPickupItemsBinding.inflate(it) }) {

    // Read from EXTRA_ENVELOPE in initView. When it is non-null, the search field and location
    // button are hidden and the confirm text changes. The selection code then leaves the confirm
    // button as it is, and location changes trigger no search.
    private var envelope: CMEnvelope? = null

    // Holds the state last passed to setSelectAll. The select-all listener compares the box
    // against it to tell a user's tap from a change made in code.
    private var isSelectAll = false
    private var searchedCustomer: String? = null

    private val adapter = PickupItemAdapter(this)
    // Holds the envelopes from the last successful search. This same list is given to the adapter.
    // Select-all copies all of it into selectedItems, and addSelectedItem compares its size with
    // the selection.
    private val envelopes = arrayListOf<CMEnvelope>()

    override fun getTitleKey(): Int = R.string.pickup

    // On success it passes the returned AccountPickupItem, the location and the selected items to
    // ConfirmAdhocPickupActivity, started with UPDATE_CODE so its OK result reaches
    // activityResult. A failure does nothing here.
    private fun callAPIGetCostOfPickup() {
        val request = GetCostOfItemsPickupRequest()
        request.location_id = selectedLocation!!.id
        // The customer id is the text of the last search, whose items are listed, not the field as
        // it reads when confirm is pressed.
        request.customer_id = searchedCustomer
        // Ids are joined with commas, so items with ids 4 and 9 give "4,9". Each selected item
        // needs a non-null id.
        request.envelope_ids = selectedItems.joinToString(",") { item ->
            item.id!!.toString()
        }
        PickupBusiness.getCostsOfItemsPickup(this, request) { isSuccess, response ->
            if (isSuccess) {
                val pickupItem = response!!.result as AccountPickupItem
                val intent = Intent(this@AdhocPickupItemsActivity, ConfirmAdhocPickupActivity::class.java)
                intent.putExtra(EXTRA_PICKUP_DETAIL, pickupItem)
                intent.putExtra(EXTRA_LOCATION, selectedLocation)
                intent.putParcelableArrayListExtra(EXTRA_ENVELOPE_LIST, selectedItems)
                startActivity(intent, UPDATE_CODE)
            }
        }
    }

    private fun callAPIGetItemsAvailableForPickup() {
        if (!checkValid()) {
            return
        }
        // Everything is cleared before the request. A failed search therefore leaves an empty
        // list, and selections made for the previous customer can't reach a cost request.
        envelopes.clear()
        adapter.clear()
        viewBinding.recyclerView.removeAllViewsInLayout()
        selectedItems.clear()
        val request = PickupRequest()
        request.location_id = selectedLocation!!.id
        request.inquiry = viewBinding.textInputSearch.text.toString()
        // This is saved when the request is sent, so the cost request uses this search even if the
        // field is edited later.
        searchedCustomer = request.inquiry
        PickupBusiness.getItemsAvailableForPickup(this, request) { isSuccess, response ->
            if (isSuccess) {
                val pickupItem = response!!.result as AccountPickupItem
                envelopes.addAll(pickupItem.list_envelope!!)
                // The select-all box is made invisible when the result has no envelopes.
                viewBinding.buttonSelectAll.isInvisible = envelopes.isEmpty()
                adapter.envelopes = envelopes
            } else {
                // envelopes is already empty here, so the adapter gets a fresh empty list.
                adapter.envelopes = arrayListOf()
            }
        }
    }

    // Checks the location before the text, so with both missing only the location message appears.
    private fun checkValid(): Boolean {
        if (selectedLocation == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_select_location)
            return false
        }
        if (viewBinding.textInputSearch.text.isNullOrEmpty()) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_input_search_text)
            return false
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results are handled, so a cancelled scan or confirm changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SCAN_QR) {
                try {
                    val qrData = data!!.getStringExtra(ScanQRCodeActivity.EXTRA_QR_RESULT)
                    // A 5-character result is used as the search text as it is. Anything else must
                    // split on "_" into at least three parts. The first part, with every "C"
                    // removed, is then parsed as a number, so "C0042_a_b" puts "42" in the field.
                    if (qrData!!.length == 5) {
                        viewBinding.textInputSearch.setText(qrData)
                    } else {
                        // first part holds the customer id prefixed with "C"
                        val codes = qrData.split("_")
                        val customerCode = codes[0].replace("C", "")
                        if (codes.size < 3) {
                            CMDialog.showSimpleDialog(this, R.string.msg_env_code_format)
                            return
                        }
                        viewBinding.textInputSearch.setText(customerCode.toInt().toString())
                    }
                    // The field is set before searching, so checkValid and the request read the
                    // scanned text.
                    callAPIGetItemsAvailableForPickup()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    CMDialog.showSimpleDialog(this, R.string.msg_env_code_format)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CMDialog.showSimpleDialog(this, R.string.msg_env_code_format)
                }
            } else {
                // Any other OK result, such as the confirm screen started with UPDATE_CODE,
                // closes this screen and passes OK back to its caller.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // The adapter calls this for each item toggled. The select-all box ends up checked exactly
    // when the counts match: 3 of 3 checks it, 2 of 3 clears it. This doesn't start a reselection,
    // because setSelectAll updates isSelectAll first.
    override fun addSelectedItem(envelope: CMEnvelope, isAdd: Boolean) {
        if (isAdd) {
            selectedItems.add(envelope)
        } else {
            selectedItems.remove(envelope)
        }
        val isAll = selectedItems.size == envelopes.size
        setSelectAll(isAll)
        if (this.envelope == null) {
            viewBinding.buttonConfirm.isHidden = selectedItems.isEmpty()
        }
    }

    // Repeats the search for the new location only outside the EXTRA_ENVELOPE mode and only when
    // the field has non-blank text.
    override fun onSelectedLocationChanged() {
        if (this.envelope == null) {
            if (!viewBinding.textInputSearch.text.isNullOrBlank()) {
                callAPIGetItemsAvailableForPickup()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonSearch -> {
                callAPIGetItemsAvailableForPickup()
            }
            R.id.buttonConfirm -> {
                if (selectedItems.isEmpty()) {
                    CMDialog.showSimpleDialog(this, R.string.msg_ask_select_items_pickup)
                } else {
                    callAPIGetCostOfPickup()
                }
            }
        }
    }

    override fun setSelectAll(selectAll: Boolean) {
        // The flag must be set before the box. Otherwise the box's listener would take this change
        // for a tap.
        isSelectAll = selectAll
        viewBinding.buttonSelectAll.isChecked = selectAll
    }

    @Suppress("DEPRECATION")
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        viewBinding.recyclerView.adapter = adapter
        isAddAll = true

        val extras = intent.extras
        if (extras != null)  {
            selectedLocation = extras.getParcelable(EXTRA_LOCATION)
            envelope = extras.getParcelable(EXTRA_ENVELOPE)
        }

        // Outside the EXTRA_ENVELOPE mode, extras must be present. The first location in the list
        // is used when none was passed. That is null if the list is missing or empty, and
        // checkValid then asks for a location.
        if (envelope == null) {
            // set locations
            locations = extras!!.getParcelableArrayList(EXTRA_LOCATION_LIST)
            if (selectedLocation == null) {
                selectedLocation = locations?.firstOrNull()
            }
            viewBinding.textInputSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callAPIGetItemsAvailableForPickup()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Touching the field's drawable hides the keyboard and opens the scanner, whose result
            // returns under REQUEST_SCAN_QR.
            viewBinding.textInputSearch.mOnTouchDrawableListener = {
                hideSoftKeyboard()
                val scanIntent = Intent(this@AdhocPickupItemsActivity, ScanQRCodeActivity::class.java)
                startActivity(scanIntent, REQUEST_SCAN_QR)
            }
            viewBinding.buttonSelectAll.visibility = View.INVISIBLE
            viewBinding.buttonConfirm.isHidden = true
        } else {
            viewBinding.buttonConfirm.textKey = R.string.mark_pickup
            viewBinding.textInputSearch.isHidden = true
            viewBinding.buttonLocation.isHidden = true
        }

        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is stopped at once, and reloadData does the work.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            reloadData()
        }
        viewBinding.buttonSelectAll.setOnCheckedChangeListener { _, isChecked ->
            // Only the user's tap on the box selects or clears all: setSelectAll has set
            // isSelectAll to the new state already.
            if (envelopes.isNotEmpty() && isChecked != isSelectAll) {
                // A tap replaces the whole selection with all envelopes or none. The adapter is
                // then redrawn, and outside the EXTRA_ENVELOPE mode confirm shows only when all
                // are selected.
                selectedItems.clear()
                setSelectAll(isChecked)
                if (isSelectAll) {
                    selectedItems.addAll(envelopes)
                }
                adapter.notifyDataSetChanged()
                if (envelope == null) {
                    viewBinding.buttonConfirm.isHidden = !isSelectAll
                }
            }
        }
    }

    companion object {
        /**
         * Key for the AccountPickupItem that callAPIGetCostOfPickup passes to
         * ConfirmAdhocPickupActivity.
         */
        const val EXTRA_PICKUP_DETAIL = "com.calsatec.clevvermailadmin.extras.EXTRA_PICKUP_DETAIL"
        /**
         * Request code for the scanner. activityResult checks for it, and any other OK result
         * closes the screen.
         */
        private const val REQUEST_SCAN_QR = 112
    }
}
