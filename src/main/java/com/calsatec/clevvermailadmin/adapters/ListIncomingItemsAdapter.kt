/*
 * Lists incoming envelopes as RecyclerView rows that lead to item checking. Envelopes build up
 * through addList and are cleared by removeAllItems, and onBindViewHolder hands each one to
 * IncomingHolderView.setData. setData fills the row and sets two taps: the header opens
 * CheckItemActivity with the envelope code, and the recipient name opens CustomerDetailsActivity
 * with a CMCustomer built from to_customer_id. Both screens are started from the parent's Context.
 */
package com.calsatec.clevvermailadmin.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.checkitem.CheckItemActivity
import com.calsatec.clevvermailadmin.activities.customer.CustomerDetailsActivity
import com.calsatec.clevvermailadmin.databinding.ItemTodoBinding
import com.calsatec.clevvermailadmin.extensions.setUnderlineText
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.LanguageUtil

class ListIncomingItemsAdapter : RecyclerView.Adapter<ListIncomingItemsAdapter.IncomingHolderView>() {
    /**
     * addList appends here without clearing, so a fresh load needs removeAllItems first or
     * envelopes repeat.
     */
    private val dataSource = arrayListOf<CMEnvelope>()

    fun addList(list: List<CMEnvelope>) {
        dataSource.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * context is the RecyclerView's parent.context, passed in by onCreateViewHolder, not an
     * activity reference.
     */
    class IncomingHolderView(private val viewBinding: ItemTodoBinding, private val context: Context) : RecyclerView.ViewHolder(viewBinding.root) {


        /**
         * Runs on each bind of a recycled holder, so the listeners are set again and capture the
         * envelope now shown.
         */
        fun setData(envelope: CMEnvelope) {
            viewBinding.headerLayout.buttonTitle = R.string.check_item
            viewBinding.headerLayout.titleText = envelope.envelope_code
            viewBinding.headerLayout.onClick = View.OnClickListener {
                val intent = Intent(context, CheckItemActivity::class.java)
                // Only envelope_code goes into this intent; CheckItemActivity is handed no other
                // envelope data.
                intent.putExtra(CheckItemActivity.EXTRA_ENVELOPE_CODE, envelope.envelope_code)
                context.startActivity(intent)
            }
            // The title text's own listener is removed after onClick is set. Tapping the text then
            // does nothing, even if onClick had attached a listener there.
            viewBinding.headerLayout.viewBinding.textHeader.setOnClickListener(null)

            viewBinding.itemView1.title = envelope.from_customer_name
            // to_customer_name must be non-null, since !! throws otherwise during binding.
            viewBinding.itemView1.viewBinding.contentText.setUnderlineText(envelope.to_customer_name!!)
            viewBinding.itemView1.viewBinding.contentText.setOnClickListener {
                val customer = CMCustomer(envelope.to_customer_id)
                val intent = Intent(context, CustomerDetailsActivity::class.java)
                intent.putExtra(BaseActivity.EXTRA_CUSTOMER_DETAIL, customer)
                context.startActivity(intent)
            }

            viewBinding.itemView2.content = envelope.type_id
            viewBinding.itemView2.title = envelope.incomming_date

            viewBinding.itemView3.title = envelope.displayWeight()
            // Only an auto_scan of exactly 1 shows yes; any other value shows no.
            viewBinding.itemView3.content = LanguageUtil.getString( if (envelope.auto_scan == 1) R.string.yes else R.string.no)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomingHolderView {
        return IncomingHolderView(ItemTodoBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context)
    }

    override fun onBindViewHolder(holder: IncomingHolderView, position: Int) {
        holder.setData(dataSource[position])
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    fun removeAllItems() {
        dataSource.clear()
        notifyDataSetChanged()
    }
}
