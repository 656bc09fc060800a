/*
 * Shows a fixed list of external payments as RecyclerView rows; the list is supplied at
 * construction and never changed here. onBindViewHolder assigns each payment to the holder's item
 * property, and its setter copies the payment's fields into the row.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.databinding.ItemExternalPaymentBinding
import com.calsatec.clevvermailadmin.models.ExternalPayment
import com.calsatec.clevvermailadmin.utils.StringUtil

class ListExternalPaymentsAdapter(private val items: List<ExternalPayment>) : RecyclerView.Adapter<ListExternalPaymentsAdapter.ItemViewHolder>() {

    class ItemViewHolder(private val mView: ItemExternalPaymentBinding) : RecyclerView.ViewHolder(mView.root) {
        /**
         * Setting item rebinds the whole row, and field is assigned first because the lines below
         * read item back through its getter. A null brutto_total reaches StringUtil.fromHtml as an
         * empty string, and toString gives content a plain String.
         */
        var item: ExternalPayment? = null
            set(value) {
                field = value
                mView.transaction.content = item?.transaction
                mView.dateItem.content = item?.invoice_date
                mView.transationIdItem.content = item?.invoice_code
                mView.grossTotalItem.content = StringUtil.fromHtml(item?.brutto_total ?: "").toString()
                mView.statusItem.content = item?.status
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemExternalPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.item = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
