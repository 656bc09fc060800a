/*
 * Shows an array of customers in a RecyclerView: assigning list replaces the whole array and
 * redraws every row, and each row holder fills a title and a secondary line from one customer.
 */
package com.calsatec.clevvermailadmin.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.calsatec.clevvermailadmin.databinding.ItemCustomerInBoardBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMCustomer

class ClevverBoardAdapter : RecyclerView.Adapter<ClevverBoardAdapter.CustomerHolderView>() {

    /**
     * Every assignment rebinds all rows at once, with no per-item change tracking; an empty array
     * shows no rows.
     */
    var list: Array<CMCustomer> = arrayOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CustomerHolderView, position: Int) {
        holder.setData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerHolderView {
        val binding = ItemCustomerInBoardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CustomerHolderView(binding)
    }

    class CustomerHolderView(
        private val mView: ItemCustomerInBoardBinding
    ) : ViewHolder(mView.root) {

        fun setData(customer: CMCustomer) {
            // The title falls back to company when name is null or blank, e.g. name " " with
            // company "X" shows "X" as the title and hides the second line.
            mView.textTitle.text = if (customer.name.isNullOrBlank())
                customer.company else customer.name
            mView.textContent.text = customer.company

            // hidden when company or name is missing
            mView.textContent.isHidden =
                customer.company.isNullOrBlank() || customer.name.isNullOrBlank()
        }
    }
}
