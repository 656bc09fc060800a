/*
 * Lists pickup envelopes and lets the user mark them, with the selection itself held by the
 * hosting BaseActivity rather than the adapter. Each bind reads activity.selectedItems to draw the
 * check icon. A row tap flips the icon, turns off the activity's select-all state on deselect, and
 * reports the change through addSelectedItem. Passing showSelectItem as false hides the checkbox
 * and attaches no tap handler.
 */
package com.calsatec.clevvermailadmin.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.databinding.ItemPickupBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.CommonUtils

class PickupItemAdapter(private val activity: BaseActivity<*>, private val showSelectItem: Boolean = true) : RecyclerView.Adapter<PickupItemAdapter.PickupItemHolderView>() {

    /**
     * Assigning a new list redraws every row; changing the existing list in place sends no
     * notification.
     */
    var envelopes = arrayListOf<CMEnvelope>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun clear() {
        // The size is taken before clearing because notifyItemRangeRemoved needs the number of
        // removed rows; with 5 envelopes it reports positions 0 to 4.
        val previousSize = envelopes.size
        envelopes.clear()
        notifyItemRangeRemoved(0, previousSize)
    }

    override fun getItemCount(): Int {
        return envelopes.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PickupItemHolderView, position: Int) {
        val envelope = envelopes[position]
        holder.setData(activity, envelope)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupItemHolderView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = ItemPickupBinding.inflate(layoutInflater, parent, false)

        return PickupItemHolderView(itemView, showSelectItem)
    }


    @SuppressLint("SetTextI18n")
    class PickupItemHolderView(val viewBinding: ItemPickupBinding, private val showSelectItem: Boolean) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Every bind sets this before the tap handler is installed, so the handler's non-null
         * assertions always see a value.
         */
        private var isSelected: Boolean? = null

        fun setData(activity: BaseActivity<*>, envelope: CMEnvelope) {
            viewBinding.apply {
                envelopeCodeText.text = envelope.envelope_code
                itemView1.content = envelope.to_customer_name
                itemView1.title = envelope.postbox_name
                itemView2.content = envelope.envelope_type
                itemView2.title = envelope.last_updated_date
                // Weight comes from displayWeight, while length, width and height go through
                // CommonUtils.formatCurrency.
                textWeight.text = "W: ${envelope.displayWeight()}"
                textLength.text = "L: ${CommonUtils.formatCurrency(envelope.length)}"
                textWidth.text = "W: ${CommonUtils.formatCurrency(envelope.width)}"
                textHeight.text = "H: ${CommonUtils.formatCurrency(envelope.height)}"

                // The match depends on CMEnvelope equality against the activity's selectedItems.
                isSelected = activity.selectedItems.contains(envelope)

                iconCheck.background = if (isSelected == true) {
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_circle_checked)
                } else {
                    ContextCompat.getDrawable(activity, R.drawable.ic_baseline_circle)
                }

                checkboxLayout.isHidden = !showSelectItem

                if (showSelectItem) {
                    // The listener is replaced on each bind, so it captures the envelope now shown
                    // in this recycled row.
                    itemView.setOnClickListener {
                        isSelected = !isSelected!!
                        viewBinding.iconCheck.background = if (isSelected!!) {
                            ContextCompat.getDrawable(activity, R.drawable.ic_baseline_circle_checked)
                        } else {
                            ContextCompat.getDrawable(activity, R.drawable.ic_baseline_circle)
                        }
                        // Deselecting any row turns off select-all; selecting a row never turns it
                        // back on.
                        if (!isSelected!!) {
                            activity.setSelectAll(false)
                        }

                        activity.addSelectedItem(envelope, isSelected!!)
                    }
                }
            }
        }
    }
}
