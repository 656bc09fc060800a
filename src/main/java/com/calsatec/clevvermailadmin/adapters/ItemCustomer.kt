/*
 * Shows one customer as a row and opens customer screens from it. setCustomer fills the labelled
 * fields and stores the customer and the host activity. Tapping the underlined email opens the
 * details screen, and the header's drop-down opens a menu whose chosen position picks the screen
 * to start. Every screen gets the stored customer as the EXTRA_CUSTOMER_DETAIL extra and is
 * started through the stored activity, so setCustomer must run before any tap.
 */
package com.calsatec.clevvermailadmin.adapters

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.ChangeUserPasswordActivity
import com.calsatec.clevvermailadmin.activities.checkitem.HistoryDetailActivity
import com.calsatec.clevvermailadmin.activities.customer.CustomerDetailsActivity
import com.calsatec.clevvermailadmin.activities.customer.EditCustomerActivity
import com.calsatec.clevvermailadmin.activities.customer.ListExternalPaymentsActivity
import com.calsatec.clevvermailadmin.databinding.ItemCustomerBinding
import com.calsatec.clevvermailadmin.extensions.setUnderlineText
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.MenuLinearLayout

/**
 * Menu positions are fixed by the order items are added: onFinishInflate adds 0 and 1, setCustomer
 * may add 2 and 3. A row is reused, so setCustomer removes 1 to 3 for an enterprise user and adds
 * them back for the others.
 */
class ItemCustomer(context: Context, attrs: AttributeSet) : MenuLinearLayout(context, attrs) {
    /**
     * Bound in onFinishInflate. Reading it earlier, for example from setCustomer on a row that has
     * not finished inflating, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ItemCustomerBinding

    /**
     * Set by setCustomer and read only when a tap starts a screen, so a reused row always sends
     * its latest customer.
     */
    private var customer: CMCustomer? = null

    private var activity: BaseActivity<*>? = null

    private fun startActivityForClass (activityClass: Class<*>) {
        val intent = Intent(context, activityClass)
        intent.putExtra(BaseActivity.EXTRA_CUSTOMER_DETAIL, customer)
        // The !! throws NullPointerException if a tap arrives before setCustomer has stored the
        // host activity.
        activity!!.startActivity(intent, BaseActivity.UPDATE_CODE)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ItemCustomerBinding.bind(this)

        viewBinding.emailVIew.viewBinding.contentText.setOnClickListener {
            startActivityForClass(CustomerDetailsActivity::class.java)
        }

        // Menu positions map directly to screens, so changing the addItem order changes which
        // screen each entry opens.
        viewBinding.headerLayout.onClick = View.OnClickListener { v ->
            showListMenu(v) { _, _, position, _ ->
                when (position) {
                    0 -> startActivityForClass(HistoryDetailActivity::class.java)
                    1 -> startActivityForClass(ListExternalPaymentsActivity::class.java)
                    2 -> startActivityForClass(EditCustomerActivity::class.java)
                    3 -> startActivityForClass(ChangeUserPasswordActivity::class.java)
                }
            }
        }


        // These two entries become positions 0 and 1, which open history and payments.
        addItem(LanguageUtil.getString(R.string.more_info),R.drawable.ic_menu_info)
        addItem(LanguageUtil.getString(R.string.payments),R.drawable.ic_menu_euro_symbol)
    }

    fun setCustomer(customer: CMCustomer, context: BaseActivity<*>) {
        this.customer = customer
        this.activity = context
        viewBinding.headerLayout.titleText = customer.customer_code
        viewBinding.headerLayout.setImageButton(R.drawable.ic_arrow_drop_down_circle)
        viewBinding.nameView.content = customer.name
        viewBinding.companyView.content = customer.company
        // The !! throws if the customer has no email, so every bound customer must carry one.
        viewBinding.emailVIew.viewBinding.contentText.setUnderlineText(customer.email!!)
        viewBinding.accountTypeView.content = customer.account_type_title
        viewBinding.statusView.content = customer.customer_status

        // Both null and 0 count as non-enterprise, while any other value, for example 1, takes the
        // removal branch.
        if (customer.is_user_enterprise != null && customer.is_user_enterprise != 0) {
            // Going from 3 down to 1 means no removal shifts a position that is still to be
            // removed.
            removeItem(3)
            removeItem(2)
            removeItem(1)
        } else {
            addItem(LanguageUtil.getString(R.string.payments),R.drawable.ic_menu_euro_symbol)

            addItem(LanguageUtil.getString(R.string.edit_customer),R.drawable.ic_menu_edit)
            addItem(LanguageUtil.getString(R.string.change_password),R.drawable.ic_menu_lock)
        }
    }
}
