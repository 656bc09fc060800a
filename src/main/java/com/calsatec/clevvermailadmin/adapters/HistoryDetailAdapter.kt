/*
 * Shows a list of label and value pairs from ItemList, with alternate rows striped. Assigning list
 * redraws all rows, and each holder sets its text and background again on every bind.
 */
package com.calsatec.clevvermailadmin.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.ItemHistoryDetailsBinding
import com.calsatec.clevvermailadmin.models.ItemList
import java.util.ArrayList

class HistoryDetailAdapter : RecyclerView.Adapter<HistoryDetailAdapter.HistoryHolderView>() {

    class HistoryHolderView(private val mView: ItemHistoryDetailsBinding, private val context: Context) : RecyclerView.ViewHolder(mView.root) {

        fun setData(item: ItemList, position: Int){
            mView.titleText.text = item.txt
            mView.valueText.text = item.value
            // The background is set on every bind because holders are recycled and would keep an
            // old colour. Position 0 is white, position 1 is light grey, and so on.
            itemView.setBackgroundColor(ContextCompat.getColor(context, if(position % 2 != 0) R.color.light_grey_transparent_20 else R.color.white))
        }
    }

    //region Editable Data
    var list: ArrayList<ItemList> = arrayListOf()
        /**
         * Suppresses the lint warning about redrawing the whole list on every assignment.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    //endregion

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: HistoryHolderView, position: Int) {
        holder.setData(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolderView {
        val binding = ItemHistoryDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryHolderView(binding, parent.context)
    }
}
