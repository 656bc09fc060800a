/*
 * Shows and edits the settings of one customer, taking the customer from the launching intent and
 * then reloading full details from the server. reloadData fetches the details, stores them in
 * customer, customerInfo and primaryPostbox, then calls showData. showData fills the list adapter
 * and copies current values into requestChange, so a save sends unchanged fields as they were. The
 * picker and invoice-code methods change single fields of requestChange and the matching row.
 * onClick validates the email, asks for confirmation, sends requestChange and closes with
 * RESULT_OK on success.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.Activity
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.EditCustomerAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.business.requests.SaveCustomerInfoRequest
import com.calsatec.clevvermailadmin.databinding.ActivityEditCustomerBinding
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CustomerInfo
import com.calsatec.clevvermailadmin.models.CustomerInfoItem
import com.calsatec.clevvermailadmin.models.Postbox
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.ValidateUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import java.util.ArrayList
import java.util.Locale

class EditCustomerActivity :
    BaseActivity<ActivityEditCustomerBinding>(ActivityEditCustomerBinding::inflate) {
    /**
     * Starts as the parcel from the intent. reloadData replaces it with the "standard" entry of
     * the fetched details, and later reads in showData, onClick and generateInvoiceCode use that
     * object.
     */
    private var customer: CMCustomer? = null
    /**
     * Null until the first successful reloadData. showData and the change methods dereference it
     * with !!, so they must not run before data arrives.
     */
    var customerInfo: CustomerInfo? = null
    private var primaryPostbox: Postbox? = null
    private lateinit var customerAdapter: EditCustomerAdapter
    private var titleKey: Int = R.string.edit_customer
    /**
     * Single request object that showData seeds and the pickers update; onClick sends it as it
     * stands when the user confirms.
     */
    var requestChange = SaveCustomerInfoRequest()

    override fun initLocationButton() {
        super.initLocationButton()

        // The extras and the parcel must be present. reloadData reads customer!!.customer_id, so
        // this must run before any reload.
        customer = intent.extras!!.getParcelable(EXTRA_CUSTOMER_DETAIL)
        // The adapter gets this activity; the rows stay empty until showData sets headers and
        // data.
        customerAdapter = EditCustomerAdapter(this)
        viewBinding.recyclerView.apply {
            adapter = customerAdapter
        }
    }

    /**
     * Returns false after a dialog when the email is null or blank; otherwise the result is
     * whatever ValidateUtil returns for the format check.
     */
    private fun checkValid(): Boolean {
        return if (requestChange.email.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.email_require)
            false
        } else {
            ValidateUtil.validateEmailFormat(
                this, requestChange.email!!, R.string.email_invalid
            )
        }
    }

    /* function bind data */
    private fun showData() {
        // Matches by value with equals, so a status missing from the label list leaves
        // statusMapped null, which gives a null status_flag and a null status row text.
        val statusMapped =
            customerInfo!!.label_status_customer?.firstOrNull { it.value.equals(customer!!.customer_status_value) }

        // Each two-entry array is indexed directly by a flag, so flag 0 shows the first entry and
        // 1 the second; any other value, or a null flag behind !!, throws.
        val arrStringChargeFee = arrayOf(LanguageUtil.getString(R.string.no_charge), LanguageUtil.getString(R.string.charge))
        val arrString = arrayOf(LanguageUtil.getString(R.string.no), LanguageUtil.getString(R.string.yes))
        val arrStrVerification = arrayOf(LanguageUtil.getString(R.string.no_verify), LanguageUtil.getString(R.string.require_verify))
        // Falls back to "N/A" when the details have no first postbox.
        val location = primaryPostbox?.location_name ?: "N/A"
        val invoiceType =
            customerInfo!!.label_invoice_type?.firstOrNull { it.value == customer!!.invoice_type }
        // Uses the entry whose timezone_id matches. If none matches, timezone_id in the request
        // becomes null and the row shows "N/A".
        val timezone = customerInfo!!.timezones?.firstOrNull { it.timezone_id == customer?.timezone_id }

        // Seeds the request from the loaded customer so that a save without edits echoes the
        // current settings.
        requestChange.apply {
            email = customer!!.email
            status_flag = statusMapped?.value
            charge_fee_flag = customer!!.charge_fee_flag
            // Seeded from the postbox id, while changePrimaryLocation later writes a location_id
            // from location_list.
            location_id = primaryPostbox?.id
            allow_pickup_process_flag = customer!!.allow_pickup_process_flag
            allow_collect_accross_postbox_flag = customer!!.allow_collect_accross_postbox_flag
            support_amex_card_flag = customer!!.support_amex_card_flag
            timezone_id = timezone?.timezone_id
            invoice_type = invoiceType?.value
            invoice_code = customer?.invoice_code
            required_verification_flag = customer?.required_verification_flag
            // toString on a nullable value gives the text "null" when shipping_factor_fc is null.
            shipping_factor_fc = customer?.shipping_factor_fc.toString()
            required_prepayment_flag = customer?.required_prepayment_flag
            allow_month_contract_flag = customer?.allow_month_contract_flag
            auto_trash_flag = customer?.auto_trash_flag
            allow_being_charge_pickup_flag = customer?.allow_being_charge_pickup_flag
            show_mobile_adv_flag = customer?.show_mobile_adv_flag
            // The item-labeling flag is set only for enterprise customers; for others it keeps its
            // earlier value in the request.
            if (customerInfo!!.isEnterpriseCustomer == 1) {
                allow_disable_item_labeling_flag = customer?.allow_disable_item_labeling_flag
            }
            enable_trustpilot_flag = customer?.enable_trustpilot_flag
        }

        // Header titles are added in display order, and each title is also the key of its rows in
        // mapData, so titles and keys must match.
        val arrayTitle = ArrayList<String>()
        arrayTitle.add(LanguageUtil.getString(R.string.standard))

        val mapData = hashMapOf<String, List<CustomerInfoItem>>()
        val arrayStd = ArrayList<CustomerInfoItem>()
        // Rows get increasing numbers in the order they are added, 1 to 21 here and 22 to 27 in
        // the enterprise section. Number 18 appears only for enterprise customers.
        arrayStd.add(
            CustomerInfoItem(
                R.string.email,
                customer!!.email,
                1, false
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.status,
                statusMapped?.txt?.capitalize(Locale.ROOT),
                2, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.charge_fee, arrStringChargeFee[customer!!.charge_fee_flag!!],
                3, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.partner_code, customerInfo!!.partner_code,
                4, false
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.google_click_id, customer!!.google_click_id,
                5, false
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.primary_location, location,
                6, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.allow_pickup, arrString[customer!!.allow_pickup_process_flag!!],
                7, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.allow_collect_across_postboxes,
                arrString[customer!!.allow_collect_accross_postbox_flag!!],
                8, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.support_amex_card, arrString[customer!!.support_amex_card_flag!!],
                9, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.timezone, timezone?.zone_name ?: "N/A",
                10, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.invoice_type, invoiceType?.txt,
                11, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.invoice_code, customer!!.invoice_code,
                12, false
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.verification, arrStrVerification[customer!!.required_verification_flag!!],
                13, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.shipping_factor_fc, customer!!.shipping_factor_fc.toString(),
                14, false
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.pre_payment, arrString[customer!!.required_prepayment_flag!!],
                15, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.allow_monthly_contracts,
                arrString[customer!!.allow_month_contract_flag!!],
                16, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.allow_auto_trash, arrString[customer!!.auto_trash_flag!!],
                17, true
            )
        )
        // This row is added only when isEnterpriseCustomer is 1. It uses the same test as the
        // request seeding above, so the row and the request field appear together.
        if (customerInfo!!.isEnterpriseCustomer == 1) {
            arrayStd.add(
                CustomerInfoItem(
                    R.string.allow_disable_item_labeling,
                    arrString[customer!!.allow_disable_item_labeling_flag!!],
                    18, true
                )
            )
        }
        arrayStd.add(
            CustomerInfoItem(
                R.string.customer_is_being_charged_for_pickup,
                arrString[customer!!.allow_being_charge_pickup_flag!!],
                19, true
            )
        )
        // A flag of 1 selects the first entry, anything else the second
        arrayStd.add(
            CustomerInfoItem(
                R.string.enable_popup_advertising, arrString[if (customer!!.show_mobile_adv_flag == 1) 0 else 1],
                20, true
            )
        )
        arrayStd.add(
            CustomerInfoItem(
                R.string.trustPilot_review, arrString[customer!!.enable_trustpilot_flag!!],
                21, true
            )
        )
        mapData[LanguageUtil.getString(R.string.standard)] = arrayStd

        // The enterprise section and its request fields exist only when isEnterpriseCustomer is
        // exactly 1.
        if (customerInfo!!.isEnterpriseCustomer == 1) {
            // Partner and pricing type are looked up by code. A code not found in its list gives a
            // null request field and an "N/A" row.
            val partnerCodeMapped =
                customerInfo!!.marketing_partner_list?.firstOrNull { it.partner_code == customerInfo!!.marketing_partner_code }
            val pricingTypeMapped =
                customerInfo!!.pricing_type_list?.firstOrNull { it.value == customerInfo!!.pricing_type }
            // Reads the "enterprise" entry of the same map that reloadData uses for "standard".
            // The !! on the row below requires this entry to be present.
            val enterpriseObj = customerInfo!!.customer!!["enterprise"]

            requestChange.apply {
                pricing_type = pricingTypeMapped?.value
                partner_code = partnerCodeMapped?.partner_code
                // The minimum counts are sent as strings. The rows below read them back from
                // requestChange so that the row and the request show the same text.
                min_enterprise_user = enterpriseObj?.min_enterprise_user?.toString()
                allow_collect_accross_user_flag = enterpriseObj?.allow_collect_accross_user_flag
                min_enterprise_postbox = enterpriseObj?.min_enterprise_postbox?.toString()
                enable_affiliate_menu_flag = enterpriseObj?.enable_affiliate_menu_flag
            }

            val arrEnterprise = ArrayList<CustomerInfoItem>()
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.pricing,
                    pricingTypeMapped?.name ?: "N/A",
                    22, true
                )
            )
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.partner_advertising_code,
                    partnerCodeMapped?.partner_code_name ?: "N/A",
                    23, true
                )
            )
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.minimum_enterprise_user, requestChange.min_enterprise_user,
                    24, false
                )
            )
            // Uses enterpriseObj!!, so a missing "enterprise" entry throws here even though the
            // request lines above tolerate null.
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.allow_collect_across_users,
                    arrString[enterpriseObj!!.allow_collect_accross_user_flag!!],
                    25, true
                )
            )
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.minimum_enterprise_postbox, requestChange.min_enterprise_postbox,
                    26, false
                )
            )
            arrEnterprise.add(
                CustomerInfoItem(
                    R.string.enable_affiliate_menu_in_enterprise_account,
                    arrString[enterpriseObj.enable_affiliate_menu_flag!!],
                    27, true
                )
            )

            // Added after the standard title, so the enterprise section follows the standard one.
            // Example: an enterprise customer gives two headers and two map entries, any other
            // customer gives one of each.
            arrayTitle.add(LanguageUtil.getString(R.string.enterprise))
            mapData[LanguageUtil.getString(R.string.enterprise)] = arrEnterprise
        }

        // Headers are set before data; both come from the same build, so every header has a
        // matching list.
        customerAdapter.headers = arrayTitle
        customerAdapter.data = mapData
    }

    fun changePrimaryLocation(itemHolder: EditCustomerAdapter.ItemViewHolder) {
        // Returns without a dialog when location_list is null. Each location name must be
        // non-null, or the map throws.
        val listLocation =
            customerInfo?.location_list?.map { it.location_name!! } ?: return
        // The callback gets the index picked in listLocation. Because that list is built from
        // location_list in the same order, the index maps back to the same location.
        CMDialog.showListView(this, listLocation, R.string.select_location) {
            val location = customerInfo!!.location_list!![it]
            requestChange.location_id = location.location_id
            itemHolder.selectLayout!!.content = location.location_name
        }
    }

    /**
     * Same pattern as changePrimaryLocation: a null list means no dialog, and the picked index
     * maps back into label_status_customer to set status_flag and the row text.
     */
    fun changeStatus(itemHolder: EditCustomerAdapter.ItemViewHolder) {
        val listStatus =
            customerInfo!!.label_status_customer?.map { it.txt!! } ?: return
        CMDialog.showListView(this, listStatus, R.string.select_account_status) {
            val status = customerInfo!!.label_status_customer!![it]
            requestChange.status_flag = status.value
            itemHolder.selectLayout!!.content = status.txt
        }
    }

    /**
     * The picked index maps back into timezones. Its timezone_id goes into the request, and the
     * zone name is shown in the row.
     */
    fun changeTimeZone(itemHolder: EditCustomerAdapter.ItemViewHolder) {
        val listTimeZone =
            customerInfo!!.timezones?.map { it.zone_name!! } ?: return
        CMDialog.showListView(this, listTimeZone, R.string.select_timezone) {
            val timezone = customerInfo!!.timezones!![it]
            requestChange.timezone_id = timezone.timezone_id
            itemHolder.selectLayout!!.content = timezone.zone_name
        }
    }

    /**
     * Asks the server for a new invoice code for this customer. On success the code goes into both
     * the request and the row's edit field; on failure nothing changes.
     */
    fun generateInvoiceCode(itemHolder: EditCustomerAdapter.ItemViewHolder) {
        val param = CustomerRequest()
        param.customer_id = customer!!.customer_id
        CustomerBusiness.generateInvoiceCode(this, param) { result, response ->
            if (result) {
                val invoiceCode = response!!.result.toString()
                requestChange.invoice_code = invoiceCode
                itemHolder.etContent!!.setText(invoiceCode)
            }
        }
    }

    /* override function */
    override fun getTitleKey(): Int {
        // Always R.string.edit_customer, since nothing reassigns titleKey.
        return titleKey
    }

    /**
     * Nothing is sent unless checkValid passes and the user confirms. If the save fails, the
     * screen stays open with the edits kept in requestChange.
     */
    override fun onClick(v: View?) {
        if (checkValid()) {
            CMDialog.showConfirmDialog(
                this,
                null,
                LanguageUtil.getString(R.string.msg_ask_save_user_setttings)
            ) { result ->
                if (result) {
                    // The id is set just before sending, taken from the customer that reloadData
                    // loaded.
                    requestChange.customer_id = customer!!.customer_id
                    CustomerBusiness.saveCustomerInfo(this, requestChange) { success, response ->
                        if (success) {
                            CMDialog.showInformationDialog(
                                this,
                                message = response!!.message
                            ) {
                                // RESULT_OK is set only after the user dismisses the success
                                // message, then the screen closes.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches details for the current customer_id. On failure the previous data and rows stay as
     * they were.
     */
    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        val param = CustomerRequest()
        param.customer_id = customer!!.customer_id
        CustomerBusiness.getCustomerInfo(this, param) { success, response ->
            if (success) {
                customerInfo = response!!.result as CustomerInfo
                // Switches customer to the freshly fetched "standard" entry, so showData reads
                // server values rather than the parcel passed in the intent.
                customer = customerInfo!!.customer!!["standard"]
                primaryPostbox = customerInfo!!.postbox_first
                // Rebuilds the rows and reseeds requestChange, so edits made before a reload are
                // overwritten with server values.
                showData()
            }
        }
    }
}
