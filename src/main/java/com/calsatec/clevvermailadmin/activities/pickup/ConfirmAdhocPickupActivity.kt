/*
 * Shows an ad hoc pickup for one customer and collects the pickup cost, a cash payment and a
 * confirmation tick before signing off. initView reads the pickup item, location and envelope list
 * from the intent extras and fills the customer and balance fields. A tap on the sign-off button
 * runs checkValid, writes the entered amounts back into the pickup item and opens
 * SignOfSignatureActivity. When that screen returns RESULT_OK, activityResult passes the result on
 * and closes this screen.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.databinding.ActivityConfirmPickupBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.AccountPickupItem
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.views.CMDialog

class ConfirmAdhocPickupActivity : BaseActivity<ActivityConfirmPickupBinding>(ActivityConfirmPickupBinding::inflate) {
    override fun getTitleKey(): Int = R.string.confirm_pickup

    private var accountPickupItem: AccountPickupItem? = null
    private var customer: CMCustomer? = null
    private var isChecked = false

    private fun checkValid(): Boolean {
        if (viewBinding.textInputCashPayment.text.isNullOrEmpty()) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_cash)
            return false
        }
        try {
            viewBinding.textInputCashPayment.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_cash)
            return false
        }
        if (!viewBinding.buttonCheck.isChecked) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_check_confirm)
            return false
        }
        return true
    }

    /**
     * The request code is not checked, so any result of RESULT_OK closes this screen and hands
     * RESULT_OK to the screen that opened it.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.buttonSignOff) {
            if (checkValid()) {
                // Commas are removed before parsing, so "1,234.50" becomes 1234.5; text that still
                // will not parse stores null.
                accountPickupItem!!.cost_of_pickup = viewBinding.textInputCostPickup.text.toString().replace(",", "").toDoubleOrNull()
                // checkValid has already parsed this text, so the stored value is not null here.
                accountPickupItem!!.cashPayment = viewBinding.textInputCashPayment.text.toString().toDoubleOrNull()
                val intent = Intent(this, SignOfSignatureActivity::class.java)
                // Throws if no location is selected; only its id is sent.
                intent.putExtra(EXTRA_LOCATION, selectedLocation!!.id)
                intent.putExtra(AdhocPickupItemsActivity.EXTRA_PICKUP_DETAIL, accountPickupItem)
                intent.putParcelableArrayListExtra(EXTRA_ENVELOPE_LIST, selectedItems)
                intent.putExtra(SignOfSignatureActivity.EXTRA_SIGN_OFF_TYPE, 1)
                startActivity(intent, UPDATE_CODE)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Without extras every field stays null, and the `!!` on the next lines throws.
        val bundle = intent.extras
        if (bundle != null) {
            accountPickupItem = bundle.getParcelable(AdhocPickupItemsActivity.EXTRA_PICKUP_DETAIL)
            selectedLocation = bundle.getParcelable(EXTRA_LOCATION)
            val list = bundle.getParcelableArrayList<CMEnvelope>(EXTRA_ENVELOPE_LIST)
            // A missing envelope list becomes an empty list.
            selectedItems = list ?: arrayListOf()
        }
        customer = accountPickupItem!!.customer
        viewBinding.accountIdView.content = customer!!.customer_code
        // Only a null name falls back to the email; an empty name is shown as it is.
        val name = if (customer!!.name ==null) customer!!.email else customer!!.name
        viewBinding.nameView.content = name
        viewBinding.emailVIew.content = customer!!.email
        viewBinding.totalView.content = CommonUtils.formatCurrency(accountPickupItem!!.total_open_balance,
            ccy = "\u20ac")
        // The cost field starts with the formatted amount, which onClick reads back after
        // stripping commas.
        viewBinding.textInputCostPickup.setText(CommonUtils.formatCurrency(accountPickupItem!!.cost_of_pickup))
        val msg = accountPickupItem!!.message_attention
        // The attention message is shown only when it has text; otherwise the view keeps its
        // layout state.
        if (!msg.isNullOrEmpty()) {
            viewBinding.textMessage.isHidden = false
            viewBinding.textMessage.text = accountPickupItem!!.message_attention
        }
    }
}
