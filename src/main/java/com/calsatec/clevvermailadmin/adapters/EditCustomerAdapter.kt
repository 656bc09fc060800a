/*
 * Shows a sectioned, editable list of customer attributes and copies each edit into the hosting
 * activity's requestChange object. Sections come from headers, and each header keys a list of
 * CustomerInfoItem rows in data; replacing either property redraws the whole list. A row is either
 * a select layout or a text field. Clicking a select layout opens a choice dialog or hands off to
 * an activity method, chosen by the item's numeric type. Text changes are written straight into
 * the matching requestChange field. View holders keep the item they were last bound to, so
 * listeners attached once at creation act on the current row.
 */
package com.calsatec.clevvermailadmin.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.customer.EditCustomerActivity
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.CustomerInfoItem
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.CMEditText
import com.calsatec.clevvermailadmin.views.CMSelectLayout
import java.util.Locale

/**
 * Holds the activity so the view holders it creates can write edits into activity.requestChange
 * and call its change and generate methods.
 */
class EditCustomerAdapter(
        private val activity: EditCustomerActivity
) : SectionedRecyclerViewAdapter<EditCustomerAdapter.ItemViewHolder>() {

    /**
     * Section titles in display order; each one is also the key into data for that section's rows.
     */
    var headers = arrayListOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Rows per section, keyed by header text. Assigning a new map redraws everything, but changing
     * the map in place does not.
     */
    var data = hashMapOf<String, List<CustomerInfoItem>>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(section: Int): Int {
        // A header with no entry in data gives an empty section. For example, with headers
        // ["a","b"] and only data["b"] holding 3 items, section 0 has 0 rows and section 1 has 3.
        return data[headers[section]]?.size ?: 0
    }
    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        // Safe to assert here because rows are only requested for sections whose getItemCount
        // found a list.
        val model = data[headers[section]]!![relativePosition]
        if (!model.isSelectLayout) {
            return VIEW_TYPE_EDITTEXT
        }
        // Select rows keep the base class's default item type, which onCreateViewHolder maps to
        // the select layout through VIEW_TYPE_ITEM.
        return super.getItemViewType(section, relativePosition, absolutePosition)
    }
    override fun getSectionCount(): Int {
        return headers.size
    }
    override fun onBindFooterViewHolder(holder: ItemViewHolder?, section: Int) = TODO("Not yet implemented")
    override fun onBindHeaderViewHolder(holder: ItemViewHolder, section: Int, expanded: Boolean) {
        // Locale.ROOT keeps the uppercasing the same whatever the device language is.
        holder.textHeader!!.text = headers[section].uppercase(Locale.ROOT)
    }
    override fun onBindViewHolder(holder: ItemViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int) {
        // Asserts the nullable holder so later lines can use it without safe calls.
        holder!!
        val model = data[headers[section]]!![relativePosition]
        holder.textTitle?.textKey = model.title
        // The item must be stored before setText below. The text watcher fires on setText and
        // reads item to decide which requestChange field to fill, so binding also copies the shown
        // content into requestChange.
        holder.item = model
        if (model.isSelectLayout) {
            holder.selectLayout?.content = model.content
        } else {
            val etContent = holder.etContent!!
            etContent.setText(model.content)
            // Only text rows reach this switch. Types 4 and 5 are disabled with no generate
            // button, type 12 shows the generate button, and every other type is editable without
            // it.
            when (model.type) {
                // read-only fields
                4,
                5 -> {
                    etContent.isEnabled = false
                    holder.btnGenerate?.isHidden = true
                }
                // invoice code, can be generated
                12 -> {
                    holder.btnGenerate?.isHidden = false
                    etContent.isEnabled = true
                }
                else -> {
                    holder.btnGenerate?.isHidden = true
                    holder.etContent!!.isEnabled = true
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type not listed leaves layoutId at 0.
        var layoutId = 0
        when (viewType) {
            VIEW_TYPE_HEADER -> layoutId = R.layout.layout_header_select
            // select item
            VIEW_TYPE_ITEM -> layoutId = R.layout.layout_edit_customer_info_1
            VIEW_TYPE_EDITTEXT -> layoutId = R.layout.layout_edit_customer_info_2
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Every layout shares one holder class; views that a layout lacks are left null, hence the
        // nullable fields.
        return ItemViewHolder(activity, view)
    }
    class ItemViewHolder(
            activity: EditCustomerActivity,
            view: View
    ) : SectionedViewHolder(view) {

        /**
         * The row currently bound to this holder. Its type selects the behaviour of the click and
         * text listeners.
         */
        var item: CustomerInfoItem? = null

        val selectLayout: CMSelectLayout? = view.findViewById(R.id.selectLayout)
        val textHeader: TextView? = view.findViewById(R.id.textHeader)
        val textTitle: TextView? = view.findViewById(R.id.titleText)
        val etContent: CMEditText? = view.findViewById(R.id.textInputContent)
        val btnGenerate: AppCompatImageView? = view.findViewById(R.id.buttonGenerateCode)

        init {
            // Hides the edit button on layouts that have one; findViewById returns null on the
            // others, so the safe call skips them.
            itemView.findViewById<TextView>(R.id.buttonEdit)?.isHidden = true
            selectLayout?.onChangeClick = View.OnClickListener {
                // The default choices are no at index 0 and yes at index 1. Most flag callbacks
                // store the picked index directly, so yes becomes 1.
                var list = arrayOf(
                        LanguageUtil.getString(R.string.no),
                        LanguageUtil.getString(R.string.yes)
                ).toList()
                // Declared without a value. Every branch that does not return must assign it
                // before the dialog call at the end.
                val callback: (Int) -> Unit
                // Types 2, 6 and 10 hand the holder to an activity method instead of opening a
                // local dialog.
                when (item!!.type) {
                    2 -> {
                        activity.changeStatus(this)
                        return@OnClickListener
                    }
                    // Uses its own two labels; the picked index goes into
                    // required_verification_flag.
                    13 -> {
                        list = arrayOf(
                                LanguageUtil.getString(R.string.no_verify),
                                LanguageUtil.getString(R.string.require_verify)
                        ).toList()
                        callback = {
                            selectLayout!!.content = list[it]
                            activity.requestChange.required_verification_flag = it
                        }
                    }
                    6 -> {
                        activity.changePrimaryLocation(this)
                        return@OnClickListener
                    }
                    11 -> {
                        // The dialog labels are built from label_invoice_type in the same order,
                        // so the picked index finds the matching entry in the callback.
                        val types = activity.customerInfo!!.label_invoice_type?.map { it.txt!! }?.toCollection(arrayListOf())
                        // A missing or empty type list opens no dialog.
                        if (types.isNullOrEmpty()) return@OnClickListener
                        list = types
                        // Shows the chosen entry's label but stores its value, not its index, as
                        // invoice_type.
                        callback = {
                            val invoiceType = activity.customerInfo!!.label_invoice_type!![it]
                            selectLayout!!.content = invoiceType.txt
                            activity.requestChange.invoice_type = invoiceType.value
                        }
                    }
                    7 -> {
                        callback = {
                            activity.requestChange.allow_pickup_process_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    // Charge labels replace yes and no; index 0 (no charge) stores charge_fee_flag
                    // 0.
                    3 -> {
                        list = arrayOf(
                                LanguageUtil.getString(R.string.no_charge),
                                LanguageUtil.getString(R.string.charge)
                        ).toList()
                        callback = {
                            activity.requestChange.charge_fee_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    8 -> {
                        callback = {
                            activity.requestChange.allow_collect_accross_postbox_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    9 -> {
                        callback = {
                            activity.requestChange.support_amex_card_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    10 -> {
                        activity.changeTimeZone(this)
                        return@OnClickListener
                    }
                    15 -> {
                        callback = {
                            activity.requestChange.required_prepayment_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    16 -> {
                        callback = {
                            activity.requestChange.allow_month_contract_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    17 -> {
                        callback = {
                            activity.requestChange.auto_trash_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    25 -> {
                        callback = {
                            activity.requestChange.allow_collect_accross_user_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    18 -> {
                        callback = {
                            activity.requestChange.allow_disable_item_labeling_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    19 -> {
                        callback = {
                            activity.requestChange.allow_being_charge_pickup_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    20 -> {
                        // Inverted on purpose by the mapping: picking index 0 (no) stores
                        // show_mobile_adv_flag 1, and picking yes stores 0.
                        callback = {
                            activity.requestChange.show_mobile_adv_flag = if (it == 0) 1 else 0
                            selectLayout!!.content = list[it]
                        }
                    }
                    21 -> {
                        callback = {
                            activity.requestChange.enable_trustpilot_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    27 -> {
                        callback = {
                            activity.requestChange.enable_affiliate_menu_flag = it
                            selectLayout!!.content = list[it]
                        }
                    }
                    23 -> {
                        // Only a null partner list stops here; an empty list still opens an empty
                        // dialog. This branch opens its own dialog and returns, so callback is
                        // never assigned.
                        val types = activity.customerInfo!!.marketing_partner_list?.map { it.partner_code_name!! }?.toCollection(arrayListOf()) ?: return@OnClickListener
                        CMDialog.showListView(activity, types) {
                            // The local item is the chosen partner and hides the holder's item
                            // inside this lambda.
                            val item = activity.customerInfo!!.marketing_partner_list!![it]
                            activity.requestChange.partner_code = item.partner_code
                            selectLayout!!.content = item.partner_code_name
                        }
                        return@OnClickListener
                    }
                    22 -> {
                        // Same pattern as the partner picker, but the stored pricing_type is the
                        // entry's value while the displayed text is its name.
                        val types = activity.customerInfo!!.pricing_type_list?.map { it.name!! }?.toCollection(arrayListOf()) ?: return@OnClickListener
                        CMDialog.showListView(activity, types) {
                            val item = activity.customerInfo!!.pricing_type_list!![it]
                            activity.requestChange.pricing_type = item.value
                            selectLayout!!.content = item.name
                        }
                        return@OnClickListener
                    }
                    else -> return@OnClickListener
                }
                // Reached only by branches that assigned callback. The list is read when the
                // callback runs, so it gives the labels chosen in that branch.
                CMDialog.showListView(activity, list, callback = callback)
            }
            // The invoice code is generated by the activity, which receives this holder.
            btnGenerate?.setOnClickListener {
                activity.generateInvoiceCode(this)
            }
            // Added once per holder, so it keeps working after the holder is rebound to another
            // row.
            etContent?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reads the whole field text rather than the changed part, so requestChange
                    // always holds the full current value.
                    val text = etContent!!.text.toString()
                    DebugLog.d("Text Change: $text")
                    // Only types 1, 12, 14, 24 and 26 are copied. Other text rows, including
                    // read-only types 4 and 5, leave requestChange unchanged.
                    when (item!!.type) {
                        1 -> {
                            activity.requestChange.email = text
                        }
                        12 -> {
                            activity.requestChange.invoice_code = text
                        }
                        14 -> {
                            activity.requestChange.shipping_factor_fc = text
                        }
                        24 -> {
                            activity.requestChange.min_enterprise_user = text
                        }
                        26 -> {
                            activity.requestChange.min_enterprise_postbox = text
                        }
                    }
                }
            })
        }
    }

    companion object {

        /**
         * Used for text field rows; the header and select row types come from the base adapter.
         */
        const val VIEW_TYPE_EDITTEXT = 2
    }
}
