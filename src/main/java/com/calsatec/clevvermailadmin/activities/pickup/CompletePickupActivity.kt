/*
 * Runs one screen in two modes, chosen by the incoming envelope's activity_flag: 0 picks which
 * items to prepare for pickup, 1 completes the pickup and moves on to a signature screen. initView
 * reads the envelope, sets up the UI and the adapter for the mode, and wires the address editor
 * and the select-all box. reloadData then fetches the pickup data, fills envelopes, the address
 * and the fee fields, and seeds selectedItems. addSelectedItem and the select-all box keep
 * selectedItems, isSelectAll and the checkbox in step. Confirm sends the selection through
 * callAPISavePickup, and a RESULT_OK from any screen started here closes this one too.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.PickupItemAdapter
import com.calsatec.clevvermailadmin.business.BaseBusiness
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.requests.MarkItemsPickupRequest
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.databinding.ActivityCompletePickupBinding
import com.calsatec.clevvermailadmin.extensions.intValue
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.fragments.EditAddressFragment
import com.calsatec.clevvermailadmin.models.CMCountry
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.CustomerAddress
import com.calsatec.clevvermailadmin.models.PickupReadyItem
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.google.gson.JsonObject

class CompletePickupActivity : BaseActivity<ActivityCompletePickupBinding>(ActivityCompletePickupBinding::inflate) {

    /**
     * Built in initView with settings for the current mode, so it can be used only after initView
     * has run.
     */
    private lateinit var adapter: PickupItemAdapter
    /**
     * Full item list from the last reload; select-all state is found by comparing the size of
     * selectedItems with its size.
     */
    private var envelopes: ArrayList<CMEnvelope> = arrayListOf()
    /**
     * Last address shown, taken from the server or the edit fragment; its fields are copied into
     * the save request.
     */
    private var customerAddress: CustomerAddress? = null
    /**
     * Holds the checkbox state set by code, so the checkbox listener can tell a user tap from a
     * programmatic change.
     */
    private var isSelectAll = false
    /**
     * Envelope read from EXTRA_ENVELOPE; its activity_flag picks the mode and its id keys the
     * reload request.
     */
    private lateinit var envelope: CMEnvelope
    /**
     * Set only by a successful reload; supplies the fee, the VAT rate and the postbox list.
     */
    private lateinit var pickupReadyItem: PickupReadyItem
    private lateinit var editAddressFragment: EditAddressFragment

    /**
     * Builds the save request from the checkbox, the cost field, the selection and the address,
     * then picks the next screen from the mode and the response.
     */
    private fun callAPISavePickup() {
        val request = MarkItemsPickupRequest()
        request.mark_all = viewBinding.buttonSelectAll.isChecked.intValue
        request.pickup_package_id = envelope.pickup_package_id
        request.activity_flag = envelope.activity_flag
        // Empty or non-numeric cost text is sent as 0.0.
        request.pickup_charge_fee = viewBinding.textInputCostPickup.text.toString().toDoubleOrNull() ?: 0.0
        // Every selected envelope needs a non-null id; for example, ids 12 and 15 are sent as
        // "12,15".
        request.envelope_ids = selectedItems.joinToString(",") { it.id!!.toString() }
        request.shipment_address_name = customerAddress?.shipment_address_name
        request.shipment_company = customerAddress?.shipment_company
        request.shipment_street = customerAddress?.shipment_street
        request.shipment_postcode = customerAddress?.shipment_postcode
        request.shipment_city = customerAddress?.shipment_city
        request.shipment_region = customerAddress?.shipment_region
        request.shipment_country = customerAddress?.shipment_country
        // The phone number comes from the editable field rather than from the address, so edits
        // made there are sent.
        request.shipment_phone_number = viewBinding.textInputNumber.text.toString()
        PickupBusiness.markItemsPickup(this, request) { success, response ->
            isLoading = false
            if (success) {
                // In complete mode the response holds confirm_request_id, which is stored on the
                // envelope before the envelope goes to the signature screen.
                val intent = if (envelope.activity_flag == 1) {
                    val jsonObject = response!!.result as JsonObject
                    envelope.adhoc_request_id = jsonObject.get("confirm_request_id").asInt
                    Intent(this, SignOfSignatureActivity::class.java).apply {
                        putExtra(SignOfSignatureActivity.EXTRA_SIGN_OFF_TYPE, 1)
                        putExtra(EXTRA_ENVELOPE, envelope)
                        putExtra(EXTRA_LOCATION, envelope.location_id)
                        putParcelableArrayListExtra(EXTRA_ENVELOPE_LIST, envelopes)
                        putExtra(SignOfSignatureActivity.EXTRA_PICKUP_READY, 1)
                    }
                } else {
                    // In prepare mode with every item selected, this screen is opened again for
                    // the same envelope with the flag set to 1. A partial selection just closes
                    // the screen.
                    if (viewBinding.buttonSelectAll.isChecked) {
                        envelope.activity_flag = 1
                        Intent(this, CompletePickupActivity::class.java).apply {
                            putExtra(EXTRA_ENVELOPE, envelope)
                        }
                    } else {
                        finish()
                        return@markItemsPickup
                    }
                }
                // UPDATE_CODE makes the child's RESULT_OK reach activityResult, which closes
                // this screen as well.
                startActivity(intent, UPDATE_CODE)
            }
        }
    }

    /**
     * Joins the non-blank address parts into one line, with the country name last. For example,
     * name "A", a blank company, street "Main 1" and city "X" in country "Y" give "A, Main 1, X,
     * Y". The value must not be null.
     */
    private fun setCustomerAddress(value: CustomerAddress?) {
        customerAddress = value
        val address = value!!
        val result = arrayOf(
            address.shipment_address_name, address.shipment_company, address.shipment_street,
            address.shipment_postcode, address.shipment_city, address.shipment_region
        ).filter { !it.isNullOrBlank() }.toMutableList()
        if (!address.shipment_country_name.isNullOrBlank()) {
            result.add(address.shipment_country_name)
        }
        viewBinding.addressLayout.content = result.joinToString(", ")
        // Overwrites whatever the user typed into the phone field.
        viewBinding.textInputNumber.setText(address.shipment_phone_number)
    }

    /**
     * Fills the cost with the fee and the cash payment with fee × (1 + VAT rate). A fee of 10.0 at
     * rate 0.19 gives 11.9 before formatting. A missing fee or VAT counts as 0.
     */
    private fun showData() {
        viewBinding.textInputCostPickup.setText((pickupReadyItem.pickup_charge_fee ?: 0.0).toString())
        viewBinding.textInputCashPayment.setText(
            CommonUtils.formatCurrency(
                (pickupReadyItem.pickup_charge_fee ?: 0.0) * ((pickupReadyItem.vat?.rate ?: 0.0) + 1.0)
            )
        )
    }

    /**
     * The request code is ignored, so RESULT_OK from the upload, signature or reopened screen is
     * passed up and closes this screen.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * After each add or remove, the checkbox is set to whether every item is selected (3 of 3
     * checks it), and confirm is hidden once nothing is selected.
     */
    override fun addSelectedItem(envelope: CMEnvelope, isAdd: Boolean) {
        if (isAdd) {
            selectedItems.add(envelope)
        } else {
            selectedItems.remove(envelope)
        }
        setSelectAll(selectedItems.size == envelopes.size)
        viewBinding.buttonConfirm.isHidden = selectedItems.isEmpty()
    }

    /**
     * isSelectAll is set before the checkbox so that its listener sees matching states and leaves
     * selectedItems alone.
     */
    override fun setSelectAll(selectAll: Boolean) {
        isSelectAll = selectAll
        viewBinding.buttonSelectAll.isChecked = selectAll
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonUploadPoA -> {
                val intent = Intent(this, UploadPoAActivity::class.java).apply {
                    putParcelableArrayListExtra(
                        EXTRA_LOCATION_LIST,
                        pickupReadyItem.postbox_list!!.toCollection(ArrayList())
                    )
                }
                startActivity(intent, UPDATE_CODE)
            }
            // Confirm does nothing for any flag other than 0 or 1.
            R.id.buttonConfirm -> when (envelope.activity_flag) {
                0, 1 -> callAPISavePickup()
                else -> {}
            }
        }
    }

    /**
     * Clears the selection first, so items from an earlier load never stay selected, then fetches
     * the pickup data for this envelope.
     */
    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        selectedItems.clear()
        val request = PickupRequest().apply {
            envelope_id = envelope.id
        }
        PickupBusiness.getListItemsAlreadyPickup(this, request) { success, response ->
            isLoading = false
            if (success) {
                pickupReadyItem = response!!.result as PickupReadyItem
                // items_already_pickup must be non-null on success.
                envelopes = pickupReadyItem.items_already_pickup!!.toCollection(ArrayList())
                setCustomerAddress(pickupReadyItem.customer_address)
                adapter.envelopes = envelopes
                if (envelope.activity_flag == 0) {
                    // Preselect the items already prepared for pickup
                    val selectedList = envelopes.filter { it.prepare_pickup_flag == 1 }
                    selectedItems.addAll(selectedList)
                    setSelectAll(selectedItems.size == envelopes.size)
                } else {
                    // In complete mode every returned item counts as selected.
                    selectedItems.addAll(envelopes)
                }
                showData()
            }
        }
    }

    override fun initView() {
        super.initView()
        // EXTRA_ENVELOPE must be present, or this throws.
        envelope = intent.extras!!.getParcelable(EXTRA_ENVELOPE)!!
        editAddressFragment = supportFragmentManager.findFragmentById(R.id.editAddressFragment) as EditAddressFragment
        setStateFragment(editAddressFragment, false)
        // Every result hides the editor again, and only a success replaces the shown address.
        editAddressFragment.onResult = { success, response ->
            setStateFragment(editAddressFragment, false)
            if (success) {
                setCustomerAddress(response!!.result as CustomerAddress)
            }
        }
        viewBinding.addressLayout.onChangeClick = changeAddressClick
        viewBinding.addressLayout.titleKey = R.string.customer_address
        viewBinding.addressLayout.buttonTitle = LanguageUtil.getString(R.string.edit)
        // Flag 0 prepares the pickup, flag 1 completes it
        when (envelope.activity_flag) {
            0 -> {
                viewBinding.buttonSelectAll.isHidden = false
                viewBinding.pickupReadyLayout.isHidden = true
                adapter = PickupItemAdapter(this)
                toolbarTitleKey = R.string.prepare_pickup
                viewBinding.buttonConfirm.textKey = R.string.mark_pickup
            }
            1 -> {
                toolbarTitleKey = R.string.complete_pickup
                adapter = PickupItemAdapter(this, false)
                viewBinding.buttonConfirm.textKey = R.string.get_customer_signature
                // Recalculates the cash payment on each edit with the same formula as showData;
                // for example, "20" at rate 0.1 shows 22.0 before formatting.
                viewBinding.textInputCostPickup.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        viewBinding.textInputCashPayment.setText(
                            CommonUtils.formatCurrency(
                                (viewBinding.textInputCostPickup.text.toString().toDoubleOrNull()
                                    ?: 0.0) * ((pickupReadyItem.vat?.rate ?: 0.0) + 1.0)
                            )
                        )
                    }
                    override fun afterTextChanged(s: Editable) {}

                })
            }
        }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.buttonSelectAll.setOnCheckedChangeListener { _, isChecked ->
            // Only the user's tap on the box selects or clears all: setSelectAll has set
            // isSelectAll to the new state already.
            if (envelopes.isNotEmpty() && isChecked != isSelectAll) {
                isSelectAll = isChecked
                // A tap on the box replaces the selection: all envelopes when checked, none when
                // unchecked.
                selectedItems.clear()
                if (isChecked) {
                    selectedItems.addAll(envelopes)
                }
                viewBinding.buttonConfirm.isHidden = selectedItems.isEmpty()
                // The whole list is redrawn so each row shows the new selection.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loads countries from api/admin/get_countries only while the fragment has none, then opens
     * the editor with the current address. Later clicks reuse the cached list.
     */
    private val changeAddressClick = View.OnClickListener {
        if (editAddressFragment.countries.isNullOrEmpty()) {
            BaseBusiness.defaultExecute(
                this,
                "api/admin/get_countries",
                null,
                CMCountry::class.java
            ) { success, response ->
                if (success) {
                    editAddressFragment.countries = response!!.result as ArrayList<CMCountry>
                    editAddressFragment.customerAddress = customerAddress
                    setStateFragment(editAddressFragment, true)
                }
            }
        } else {
            editAddressFragment.customerAddress = customerAddress
            setStateFragment(editAddressFragment, true)
        }
    }
}
