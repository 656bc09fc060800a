/*
 * Shows one to-do envelope as a card whose header and recipient name link to other screens.
 * onFinishInflate wires three click handlers once, and setEnvelope later stores the activity and
 * envelope they read and fills in the labels. Tapping any of these before setEnvelope throws on
 * the activity!! dereference.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.checkitem.CheckItemActivity
import com.calsatec.clevvermailadmin.activities.customer.CustomerDetailsActivity
import com.calsatec.clevvermailadmin.activities.todo.ScanToDoActivity
import com.calsatec.clevvermailadmin.databinding.ItemTodoBinding
import com.calsatec.clevvermailadmin.extensions.setUnderlineText
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMEnvelope

class ItemTodo : LinearLayoutCompat {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private lateinit var viewBinding: ItemTodoBinding
    private var envelope: CMEnvelope? = null
    private var activity: BaseActivity<*>?= null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ItemTodoBinding.bind(this)

        // The header button opens the scan screen with the whole envelope and the SCAN_CODE
        // request code.
        viewBinding.headerLayout.buttonTitle = R.string.view
        viewBinding.headerLayout.onClick = View.OnClickListener {
            val intent = Intent(activity, ScanToDoActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_ENVELOPE_DETAIL, envelope)
            activity!!.startActivity(intent, BaseActivity.SCAN_CODE)
        }

        // Tapping the underlined envelope code opens the check-item screen, passing only the code.
        viewBinding.headerLayout.viewBinding.textHeader.setOnClickListener {
            val intent = Intent(context, CheckItemActivity::class.java)
            intent.putExtra(CheckItemActivity.EXTRA_ENVELOPE_CODE, envelope?.envelope_code)
            activity!!.startActivity(intent, BaseActivity.UPDATE_CODE)
        }

        viewBinding.itemView1.viewBinding.contentText.setOnClickListener {
            // Only customer_id is set, so the details screen receives a customer carrying the
            // recipient's id and nothing else from the envelope.
            var customer = CMCustomer()
            customer.customer_id = envelope!!.to_customer_id
            val intent = Intent(context, CustomerDetailsActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_CUSTOMER_DETAIL, customer)
            activity!!.startActivity(intent, BaseActivity.UPDATE_CODE)
        }
    }

    fun setEnvelope(activity: BaseActivity<*>, envelope: CMEnvelope) {
        this.activity = activity
        this.envelope = envelope
        // envelope_code and to_customer_name must be non-null, or the !! here and below throws.
        viewBinding.headerLayout.viewBinding.textHeader.setUnderlineText(envelope.envelope_code!!)

        // The first row's title holds the sender and its content the underlined recipient, which
        // is the link handled in onFinishInflate.
        viewBinding.itemView1.title = envelope.from_customer_name
        viewBinding.itemView1.viewBinding.contentText.setUnderlineText(envelope.to_customer_name!!)

        viewBinding.itemView2.title = envelope.envelope_type_label
        viewBinding.itemView2.content = envelope.displayWeight()

        viewBinding.itemView3.title = envelope.last_updated_date
        viewBinding.itemView3.content = envelope.activity

        // The activity text in the third row is always drawn in the red button colour.
        viewBinding.itemView3.viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.button_customs_red))
    }



}
