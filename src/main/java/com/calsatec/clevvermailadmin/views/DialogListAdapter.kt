/*
 * Backs a list dialog whose rows are either plain centred text or, when itemsChecked is given,
 * toggleable check rows, and which a text filter can narrow. The filter computes the indexes of
 * the matching items. publishResults then replaces both mFilterIndexes and mFilterList, so getView
 * can map each visible row back to its index in items before it reads or changes itemsChecked.
 * Toggling a row writes into the shared itemsChecked array and passes the index to the listener.
 */
package com.calsatec.clevvermailadmin.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.ItemDialogListBinding
import com.calsatec.clevvermailadmin.extensions.setImage
import java.util.Locale

/**
 * For each itemsChecked entry, -1 shows no icon and no click action, 1 shows checked, and any
 * other value shows unchecked. itemsChecked and the listener use the item's index in items, also
 * while filtered.
 */
class DialogListAdapter(
    val context: Context,
    val items: List<String>,
    var itemsChecked: IntArray? = null,
    private val listener: ((Int) -> Unit)?
) : BaseAdapter(), Filterable {

    /**
     * Holds the text of the visible rows, kept parallel to mFilterIndexes. It starts as a copy of
     * all items.
     */
    var mFilterList: List<String>
    /** The index in items of each row of mFilterList. */
    private var mFilterIndexes: List<Int> = items.indices.toList()

    init {
        mFilterList = items.toList()
    }

    override fun getCount(): Int {
        return mFilterList.size
    }

    override fun getItem(position: Int): Any {
        return mFilterList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the visible position, not the index in items, so it changes whenever the
        // filter does.
        return position.toLong()
    }

    /**
     * A new row is inflated on every call and convertView is ignored, so no icon or click listener
     * from an earlier row carries over to another item.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val index = mFilterIndexes[position]
        val mBinding = ItemDialogListBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            titleText.setText(mFilterList[position])
            itemsChecked?.let {
                titleText.gravity = Gravity.START
                if (it[index] == -1) {
                    titleText.setImage(0)
                } else {
                    titleText.setImage(when (it[index]) {
                        1 -> R.drawable.ic_baseline_circle_checked
                        else -> R.drawable.ic_baseline_circle
                    })
                    root.setOnClickListener {
                        // Toggles between 1 and 0, so an entry that started at any other unchecked
                        // value becomes 1 first. For example, with items [A, B, C] filtered down
                        // to C, row 0 maps to index 2. itemsChecked[2] is the entry that flips,
                        // and the listener receives 2.
                        itemsChecked!![index] = if (itemsChecked!![index] == 1) 0 else 1
                        titleText.setImage(when (itemsChecked!![index]) {
                            1 -> R.drawable.ic_baseline_circle_checked
                            else -> R.drawable.ic_baseline_circle
                        })
                        listener!!.invoke(index)
                    }
                }
            } ?: let {
                // Without itemsChecked, rows are centred and have no icon or click action.
                titleText.setImage(0)
                titleText.gravity = Gravity.CENTER
            }
        }
        return mBinding.root
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Matching is a case-insensitive substring test, independent of locale; an empty
                // constraint keeps every item. The lists are replaced on the UI thread only.
                val filterString = constraint.toString().lowercase(Locale.ROOT)
                // For example, the constraint AN on [Banana, Cherry, mango] gives the indexes [0,
                // 2].
                val indexes = items.indices.filter {
                    items[it].lowercase(Locale.ROOT).contains(filterString)
                }

                val myFilterResults = FilterResults()
                myFilterResults.values = indexes
                return myFilterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                mFilterIndexes = results!!.values as List<Int>
                mFilterList = mFilterIndexes.map { items[it] }
                notifyDataSetChanged()
            }
        }
    }
}
