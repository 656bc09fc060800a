/*
 * Shows a price comparison grid in sections, built from a map of plan tiers keyed "1", "2", "3"
 * and "5". The tier under "5" drives the layout: each of its groups is one section and each of its
 * items is one row. For each row, the adapter looks up the item with the same item_name in the
 * same-index group of the other three tiers and passes all four prices to one row view. setData
 * must run before the list is bound with any rows.
 */
package com.calsatec.clevvermailadmin.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.GroupPrice
import com.calsatec.clevvermailadmin.models.PriceInfo

class PricingAdapter(val activity: Activity) : SectionedRecyclerViewAdapter<PricingAdapter.PriceHolderView>() {
    
    /**
     * Holds the whole map as passed to setData; the per-tier lists below are pulled out of it.
     */
    var data: Map<String, List<GroupPrice>>? = null
        private set

    private var freeList: List<GroupPrice>?=null
    private var privateList: List<GroupPrice>?=null
    private var businessList: List<GroupPrice>?=null
    /**
     * Starts empty, so the adapter reports zero sections and binds nothing until setData runs.
     */
    private var enterpriseList: List<GroupPrice> = ArrayList()

    /**
     * Each section is one group of the "5" tier, so its row count is that group's item count.
     */
    override fun getItemCount(section: Int): Int {
        return enterpriseList[section].items.size
    }

    override fun getSectionCount(): Int {
        return enterpriseList.size
    }

    override fun onBindFooterViewHolder(holder: PriceHolderView?, section: Int) {
    }

    /**
     * Headers reuse the select-header layout but hide its edit button and show the group text in
     * white on the dark background.
     */
    override fun onBindHeaderViewHolder(holder: PriceHolderView, section: Int, expanded: Boolean) {
        val root = holder.itemView.findViewById<LinearLayoutCompat>(R.id.rootView)
        val buttonEdit = holder.itemView.findViewById<TextView>(R.id.buttonEdit)
        val textHeader = holder.itemView.findViewById<TextView>(R.id.textHeader)
        buttonEdit.isHidden = true
        root.setBackgroundColor(ContextCompat.getColor(activity,R.color.dark_background_color))
        textHeader.text = enterpriseList[section].text
        textHeader.setTextColor(ContextCompat.getColor(activity,R.color.white))
    }

    /**
     * Rows are matched by item_name, not by position; for example, if section 0 of the "5" tier
     * holds ["A", "B"], row 1 looks up "B" in group 0 of tiers "1", "2" and "3". Kotlin's first
     * throws NoSuchElementException when a name is absent, and the !! throws when a tier was
     * missing from the map.
     */
    override fun onBindViewHolder(holder: PriceHolderView, section: Int, relativePosition: Int, absolutePosition: Int) {
        val enterpriseItem = enterpriseList[section].items[relativePosition]
        val freeItem = freeList!![section].items.first { price ->
            price.item_name == enterpriseItem.item_name
        }
        val privateItem = privateList!![section].items.first { price ->
            price.item_name == enterpriseItem.item_name
        }
        val businessItem = businessList!![section].items.first { price ->
            price.item_name == enterpriseItem.item_name
        }
        holder.setData(freeItem,privateItem,businessItem, enterpriseItem)
    }

    /**
     * Only the header view type gets the header layout; every other view type inflates item_price.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceHolderView {
        if (viewType == VIEW_TYPE_HEADER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_header_select, parent, false)
            return PriceHolderView(v)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_price, parent, false)
        return PriceHolderView(v)
    }

    class PriceHolderView(itemView: View) : SectionedViewHolder(itemView) {
        /**
         * Nullable because the header layout is bound through the same holder class, so setData
         * does nothing when the view has no R.id.root.
         */
        val item: ItemPrice? = itemView.findViewById(R.id.root)
        var titleText: TextView? = itemView.findViewById(R.id.titleText)

        fun setData(freeType: PriceInfo, privateType: PriceInfo, businessType: PriceInfo, enterpriseType: PriceInfo){
            item?.setData(freeType,privateType,businessType,enterpriseType)
        }
    }

    /**
     * The data!! throws on a null map, and getValue throws if the "5" key is missing; the other
     * tiers may come back null here.
     */
    fun setData(data: Map<String, List<GroupPrice>>?) {
        this.data = data
        this.freeList = data!!["1"]
        this.privateList = data["2"]
        this.businessList = data["3"]
        this.enterpriseList = data.getValue("5")
        notifyDataSetChanged()
    }
}
