/*
 * Lists receipts in a RecyclerView, with each row handed to an ItemReceipt view along with the
 * hosting activity. The adapter owns one growing list: addList appends pages and removeAllItems
 * empties it, and both refresh the whole list.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.models.CMReceipt
import com.calsatec.clevvermailadmin.views.ItemReceipt

class ReceiptAdapter (private val activity: BaseActivity<*>) : RecyclerView.Adapter<ReceiptAdapter.ReceiptHolderView>(){

    /**
     * Code that changes this public list directly must call a notify method itself.
     */
    var receipts: ArrayList<CMReceipt> = ArrayList()
    /**
     * Appends rather than replaces, so calling it twice with the same list shows duplicates.
     */
    fun addList(list: List<CMReceipt>){
        receipts.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {return receipts.size}

    override fun onBindViewHolder(holder: ReceiptHolderView, position: Int) {
        holder.setData(receipts[position],activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptHolderView {
        return ReceiptHolderView(LayoutInflater.from(parent.context).inflate(R.layout.item_receipt, parent, false))
    }

    fun removeAllItems() {
        receipts.clear()
        notifyDataSetChanged()
    }

    class ReceiptHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemReceipt: ItemReceipt = itemView.findViewById(R.id.root)
        fun setData(receipt: CMReceipt, activity:BaseActivity<*>){
            itemReceipt.setReceipt(receipt,activity)
        }
    }
}
