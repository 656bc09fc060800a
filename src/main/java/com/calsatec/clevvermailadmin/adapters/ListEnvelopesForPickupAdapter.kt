/*
 * Binds envelopes waiting for pickup into RecyclerView rows. The adapter keeps its own list, which
 * addList grows and removeAllItems empties, and onBindViewHolder passes each envelope to
 * ItemHolderView.setData. setData fills the row and wires two taps: the recipient name opens
 * customer details, and the action text opens either the pickup-completion screen or the signature
 * screen, depending on activity_flag. Both pickup screens are started through the host
 * BaseActivity with UPDATE_CODE.
 */
package com.calsatec.clevvermailadmin.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.customer.CustomerDetailsActivity
import com.calsatec.clevvermailadmin.activities.pickup.CompletePickupActivity
import com.calsatec.clevvermailadmin.activities.pickup.SignOfSignatureActivity
import com.calsatec.clevvermailadmin.databinding.ItemCustomerPickupBinding
import com.calsatec.clevvermailadmin.extensions.setUnderlineText
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.LanguageUtil

/**
 * Holds the BaseActivity rather than a plain Context because the pickup buttons call its
 * two-argument startActivity(intent, BaseActivity.UPDATE_CODE).
 */
class ListEnvelopesForPickupAdapter(private val activity: BaseActivity<*>)
    : RecyclerView.Adapter<ListEnvelopesForPickupAdapter.ItemHolderView>() {
    /**
     * Rows in display order; the position given to onBindViewHolder indexes straight into this
     * list.
     */
    private val envelopes = arrayListOf<CMEnvelope>()

    /**
     * Appends rather than replaces, so reloading without calling removeAllItems first would show
     * each envelope twice; notifyDataSetChanged then redraws every row.
     */
    fun addList(list: List<CMEnvelope>) {
        envelopes.addAll(list)
        notifyDataSetChanged()
    }

    class ItemHolderView(private val mView: ItemCustomerPickupBinding, private val context: BaseActivity<*>) : RecyclerView.ViewHolder(mView.root) {
        private var envelope: CMEnvelope? = null
        @SuppressLint("SetTextI18n")
        fun setData(envelope: CMEnvelope) {
            this.envelope = envelope
            mView.headerLayout.titleText = envelope.envelope_code
            mView.itemView1.title = envelope.from_customer_name
            // to_customer_name must be non-null here, since !! throws otherwise while binding.
            mView.itemView1.viewBinding.contentText.setUnderlineText(envelope.to_customer_name!!)
            mView.itemView2.title = envelope.last_updated_date
            mView.itemView2.content = envelope.envelope_type

            // Weight is shown as stored with a gram suffix, while each dimension goes through
            // CommonUtils.formatCurrency.
            mView.textWeight.text = "W: ${envelope.weight} g"
            mView.textLength.text = "L: ${CommonUtils.formatCurrency(envelope.length)}"
            mView.textWidth.text = "W: ${CommonUtils.formatCurrency(envelope.width)}"
            mView.textHeight.text = "H: ${CommonUtils.formatCurrency(envelope.height)}"

            mView.itemView3.viewBinding.contentText.setUnderlineText(LanguageUtil.getString(R.string.process_now))
            mView.itemView3.titleColor = R.color.button_customs_red

            mView.itemView1.viewBinding.contentText.setOnClickListener {
                // Only to_customer_id is put into the CMCustomer handed to the details screen.
                val customer = CMCustomer(envelope.to_customer_id)
                val intent = Intent(context, CustomerDetailsActivity::class.java)
                intent.putExtra(BaseActivity.EXTRA_CUSTOMER_DETAIL, customer)
                context.startActivity(intent)
            }

            // activity_flag: 0 and 1 lead to completing the pickup, 2 to the signature step
            mView.itemView3.titleKey = when (envelope.activity_flag) {
                0 -> R.string.prepare_pickup
                1 -> R.string.pickup_ready
                2 -> R.string.request_signature
                else -> 0
            }

            // activity_flag is checked again at tap time. A flag outside 0..2 matches no branch,
            // so the tap starts nothing, just as the title key falls back to 0.
            mView.itemView3.viewBinding.contentText.setOnClickListener {
                when (envelope.activity_flag) {
                    0, 1 -> {
                        val intent = Intent(context, CompletePickupActivity::class.java)
                        intent.putExtra(BaseActivity.EXTRA_ENVELOPE, envelope)
                        context.startActivity(intent, BaseActivity.UPDATE_CODE)
                    }
                    2 -> {
                        val intent = Intent(context, SignOfSignatureActivity::class.java)
                        intent.putExtra(SignOfSignatureActivity.EXTRA_SIGN_OFF_TYPE, 1)
                        intent.putExtra(BaseActivity.EXTRA_ENVELOPE, envelope)
                        context.startActivity(intent, BaseActivity.UPDATE_CODE)
                    }
                }
            }
        }
    }

    /**
     * Each holder gets the adapter's BaseActivity rather than parent.context, so its listeners can
     * use the two-argument startActivity.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolderView {
        return ItemHolderView(
            ItemCustomerPickupBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity)
    }

    override fun onBindViewHolder(holder: ItemHolderView, position: Int) {
        holder.setData(envelopes[position])
    }

    override fun getItemCount(): Int {
        return envelopes.size
    }

    fun removeAllItems() {
        envelopes.clear()
        notifyDataSetChanged()
    }

}
