/*
 * Shows customer details as a sectioned list. headers gives the section titles in order, and items
 * maps each title to that section's rows. The two must stay in step, because counts and binding
 * look up rows by title. The last section is a status section: its rows use their own layout and
 * show the value as a red or green circle, not as text. Setting either property redraws the whole
 * list.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.ItemList
import com.calsatec.clevvermailadmin.utils.StringUtil
import java.util.Locale

class CustomerDetailsAdapter(private val context: BaseActivity<*>) :
    SectionedRecyclerViewAdapter<CustomerDetailsAdapter.ItemViewHolder>() {
    companion object {
        /**
         * getItemViewType returns this for every row of the last section.
         */
        private const val VIEW_TYPE_STATUS = 0
    }

    class ItemViewHolder(view: View) : SectionedViewHolder(view) {

        val lineView: View? = view.findViewById(R.id.lineView)
        val textHeader: TextView? = view.findViewById(R.id.textHeader)
        val titleText: TextView? = view.findViewById(R.id.titleText)
        val contentText: TextView? = view.findViewById(R.id.contentText)

        init {
            // Hides the edit button in every holder whose layout has one, so these rows are
            // read-only.
            itemView.findViewById<TextView>(R.id.buttonEdit)?.isHidden = true
        }
    }

    //region Editable Data
    var headers: ArrayList<String> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: HashMap<String, List<ItemList>> = hashMapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    //endregion

    override fun getItemCount(section: Int): Int {
        // A title with no entry in items gives an empty section, not a crash.
        return items[headers[section]]?.size ?: 0
    }

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        // With 3 headers, every row of section 2 uses the status layout, and sections 0 and 1 use
        // the normal item layout.
        return if (section == headers.size - 1) {
            VIEW_TYPE_STATUS
        } else {
            super.getItemViewType(section, relativePosition, absolutePosition)
        }
    }

    override fun getSectionCount(): Int {
        return headers.size
    }

    override fun onBindFooterViewHolder(holder: ItemViewHolder?, section: Int) {
        TODO("Not yet implemented")
    }

    override fun onBindHeaderViewHolder(holder: ItemViewHolder, section: Int, expanded: Boolean) {
        holder.textHeader?.apply {
            // Locale.ROOT keeps the upper-casing the same on every device locale.
            text = headers[section].uppercase(Locale.ROOT)
        }
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        items[headers[section]]?.get(relativePosition)?.apply {
            holder.titleText?.text = txt
            if (section < headers.size - 1)
                // In normal sections, a value that StringUtil sees as HTML is shown formatted and
                // anything else as plain text; a null value is checked as "".
                if (StringUtil.isHtml(value ?: "")) {
                    holder.contentText?.text = StringUtil.fromHtml(value!!)
                } else {
                    holder.contentText?.text = value
                }
            else {
                // In the status section, "0" gives a red circle, and any other value, null
                // included, gives a green one. The text is not set.
                if (value == "0")
                    holder.contentText?.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_red)
                else
                    holder.contentText?.background =
                        ContextCompat.getDrawable(context, R.drawable.circle_green)

            }
            // The divider is hidden only on a section's last row; with 4 rows, relativePosition 3
            // hides it.
            holder.lineView?.isHidden = relativePosition == items[headers[section]]!!.size - 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_HEADER -> R.layout.layout_header_select
            VIEW_TYPE_ITEM -> R.layout.layout_customer_details_item
            VIEW_TYPE_STATUS -> R.layout.layout_customer_details_item_status
            else -> 0
        }
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

}
