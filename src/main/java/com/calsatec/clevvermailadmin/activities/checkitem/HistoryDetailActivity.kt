/*
 * Shows a read-only list of label and value rows for either an envelope activity or a customer,
 * both taken from the launching intent's extras, and lets the user delete the envelope's activity.
 * initLocationButton reads the extras into the envelope and customer fields, builds ItemList rows
 * and hands them to a HistoryDetailAdapter on the recycler view. When no envelope is present it
 * shows the customer instead, hides the delete button and switches the toolbar title. onClick
 * later reads the stored envelope: after confirmation it sends its id through
 * CompletedListBusiness and, on a verified response, returns RESULT_OK and closes.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.app.Activity
import android.view.View

import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.HistoryDetailAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CompletedListBusiness
import com.calsatec.clevvermailadmin.business.requests.ActivityRequest
import com.calsatec.clevvermailadmin.databinding.ActivityHistoryDetailBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.ItemList
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog

import java.util.ArrayList

class HistoryDetailActivity : BaseActivity<ActivityHistoryDetailBinding>(ActivityHistoryDetailBinding::inflate) {

    /**
     * Starts as the activity-detail title and is replaced whenever setToolbarTitleKey runs, so
     * getTitleKey always returns the last key set.
     */
    private var titleKey: Int = R.string.activity_detail

    /**
     * Records the key first so getTitleKey reports it afterwards, then passes it on to the base
     * class.
     */
    override fun setToolbarTitleKey(value: Int) {
        titleKey = value
        super.setToolbarTitleKey(value)
    }

    override fun getTitleKey(): Int {
        return titleKey
    }

    private var envelope: CMEnvelope? = null
    private var customer: CMCustomer? = null
    companion object {
        /**
         * Key under which a sender puts the CMEnvelope parcelable that selects the envelope view.
         */
        const val EXTRA_ENVELOPE_HISTORY_DETAIL = "com.calsatec.clevvermailadmin.extras.EXTRA_ENVELOPE_HISTORY_DETAIL"
    }

    override fun initLocationButton() {
        super.initLocationButton()

        // The adapter is attached empty here and only receives its rows at the end of this method.
        val adapter = HistoryDetailAdapter()
        viewBinding.recyclerView.adapter = adapter

        // With no extras at all, envelope and customer both stay null.
        val bundle = intent.extras
        if (bundle != null) {
            envelope = bundle.getParcelable(EXTRA_ENVELOPE_HISTORY_DETAIL)
            // The customer extra is read under EXTRA_CUSTOMER_DETAIL, so a sender must use that
            // key.
            customer = bundle.getParcelable(EXTRA_CUSTOMER_DETAIL)
        }


        val list: ArrayList<ItemList> = java.util.ArrayList<ItemList>()
        // The envelope takes precedence: if both extras are present, only envelope rows are shown
        // and the customer is ignored.
        if (envelope != null) {
            list.add(ItemList(LanguageUtil.getString(R.string.activity_id), envelope!!.activity_code))
            list.add(ItemList(LanguageUtil.getString(R.string.from_customer), envelope!!.from_customer_name))
            list.add(ItemList(LanguageUtil.getString(R.string.to_customer), envelope!!.to_customer_name))
            list.add(ItemList(LanguageUtil.getString(R.string.invoicing_address), envelope!!.invoicing_address_name))
            list.add(ItemList(LanguageUtil.getString(R.string.invoicing_company), envelope!!.invoicing_company))
            list.add(ItemList(LanguageUtil.getString(R.string.shipment), envelope!!.shipment_address_name))
            list.add(ItemList(LanguageUtil.getString(R.string.shipment_company), envelope!!.shipment_company))
            list.add(ItemList(LanguageUtil.getString(R.string.type), envelope!!.labelValue))
            // Weight is the only numeric envelope field converted with toString; the other values
            // are passed as they are.
            list.add(ItemList(LanguageUtil.getString(R.string.weight), envelope!!.weight.toString()))
            list.add(ItemList(LanguageUtil.getString(R.string.date_time), envelope!!.last_updated_date))
            list.add(ItemList(LanguageUtil.getString(R.string.date_of_last_act), envelope!!.completed_date))
            list.add(ItemList(LanguageUtil.getString(R.string.activity), envelope!!.activity))
            list.add(ItemList(LanguageUtil.getString(R.string.postbox_name), envelope!!.postbox_name))
            list.add(ItemList(LanguageUtil.getString(R.string.postbox_company), envelope!!.postbox_company_name))
            list.add(ItemList(LanguageUtil.getString(R.string.completed_by), envelope!!.admin_name))
            list.add(ItemList(LanguageUtil.getString(R.string.cost), envelope!!.cost))
            list.add(ItemList(LanguageUtil.getString(R.string.vat), envelope!!.vat))
            // Customs reads yes only when customs_flag equals 1; a null flag or any other value,
            // such as 0 or 2, reads no.
            list.add(ItemList(LanguageUtil.getString(R.string.customs), if (envelope!!.customs_flag != null && envelope!!.customs_flag == 1) LanguageUtil.getString(R.string.yes) else LanguageUtil.getString(R.string.no)))
        } else {
            // This branch needs the customer extra to be present, since every row dereferences
            // customer with a non-null assertion.
            list.add(ItemList(LanguageUtil.getString(R.string.name), customer!!.name))
            list.add(ItemList(LanguageUtil.getString(R.string.company), customer!!.company))
            // Only the two balance fields go through CommonUtils.formatCurrency; the other
            // customer values are shown raw.
            list.add(ItemList(LanguageUtil.getString(R.string.open_balance_due), CommonUtils.formatCurrency(customer!!.open_balance_due)))
            list.add(ItemList(LanguageUtil.getString(R.string.open_balance_month), CommonUtils.formatCurrency(customer!!.open_balance_month)))
            list.add(ItemList(LanguageUtil.getString(R.string.invoicing_name), customer!!.invoicing_address_name))
            list.add(ItemList(LanguageUtil.getString(R.string.invoicing_company), customer!!.invoicing_company))
            list.add(ItemList(LanguageUtil.getString(R.string.shipment), customer!!.shipment_address_name))
            list.add(ItemList(LanguageUtil.getString(R.string.shipment_company), customer!!.shipment_company))
            list.add(ItemList(LanguageUtil.getString(R.string.account_type), customer!!.account_type_title))
            list.add(ItemList(LanguageUtil.getString(R.string.status), customer!!.customer_status))
            list.add(ItemList(LanguageUtil.getString(R.string.charge_fee), customer!!.charge_status))
            list.add(ItemList(LanguageUtil.getString(R.string.email_confirmation), customer!!.email_status))
            list.add(ItemList(LanguageUtil.getString(R.string.payment_information), customer!!.payment_status))
            list.add(ItemList(LanguageUtil.getString(R.string.city), customer!!.city))
            list.add(ItemList(LanguageUtil.getString(R.string.country), customer!!.country_name))
            list.add(ItemList(LanguageUtil.getString(R.string.number_received_item), customer!!.number_item))
            list.add(ItemList(LanguageUtil.getString(R.string.created_date), customer!!.created_date))
            list.add(ItemList(LanguageUtil.getString(R.string.verification_address), customer!!.verification_address_title))
            list.add(ItemList(LanguageUtil.getString(R.string.number_inactivate_day), customer!!.number_deactivated_days.toString()))
            list.add(ItemList(LanguageUtil.getString(R.string.deleted_by), customer!!.deleted_by))
            list.add(ItemList(LanguageUtil.getString(R.string.enterprise_customer), customer!!.enterprise_customer_code))
            // The delete action works on the envelope id, which the customer view lacks, so the
            // button is hidden here.
            viewBinding.buttonDelete.isHidden = true
            // Goes through the overridden setter, so getTitleKey returns customer_details from
            // this point on.
            setToolbarTitleKey(R.string.customer_details)
        }
        // Assigning the list hands the rows to the adapter in the order they were added above.
        adapter.list = list
    }

    override fun onClick(v: View?) {
        // Handles any click routed to this activity, whatever view v is, and does nothing unless
        // the user confirms.
        CMDialog.showSimpleConfirmDialog(this@HistoryDetailActivity, R.string.msg_ask_delete_item) { confirmed: Boolean ->
            if (confirmed) {
                val request = ActivityRequest()
                // Reached only from the envelope view, because the customer view hides the delete
                // button.
                request.id = envelope!!.id
                CompletedListBusiness.deleteActivityOfEnvelope(
                    this@HistoryDetailActivity, request
                ) { verified: Boolean, response: BaseResponse? ->
                    if (verified) {
                        // A verified response signals success to the caller and closes this
                        // screen; an unverified one leaves it open with no result set.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

        }
    }
}
