/*
 * Feeds customers to a RecyclerView that shows each one as an ItemCustomer row. addList appends
 * customers and removeAllItems clears them, and both trigger a full refresh. When a row is bound,
 * the adapter passes the customer at that position, together with its own activity, to the reused
 * row's setCustomer.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.databinding.ItemCustomerBinding
import com.calsatec.clevvermailadmin.models.CMCustomer

class ListCustomersAdapter(activity : BaseActivity<*>) : RecyclerView.Adapter<ListCustomersAdapter.CustomerHolderView>() {

    /**
     * The adapter owns this list. addList copies entries in, so later changes to the caller's list
     * do not show until it is passed again.
     */
    private var list = ArrayList<CMCustomer>()
    private var activity: BaseActivity<*>


    init {
        this.activity = activity
    }

    /**
     * Entries are appended without a duplicate check, so passing the same page twice shows each
     * customer twice.
     */
    fun addList(list: List<CMCustomer>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerHolderView {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding : ItemCustomerBinding = ItemCustomerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomerHolderView(binding)
    }

    override fun onBindViewHolder(holder: CustomerHolderView, position: Int) {
        holder.setData(list[position],activity)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun removeAllItems() {
        list.clear()
        notifyDataSetChanged()
    }

    class CustomerHolderView(mView: ItemCustomerBinding) : RecyclerView.ViewHolder(mView.root) {
        /**
         * The binding's root is typed as ItemCustomer, so the holder can call setCustomer without
         * a cast.
         */
        private var customerLayout : ItemCustomer = mView.root

        fun setData(customer: CMCustomer,activity : BaseActivity<*>) {
            customerLayout.setCustomer(customer,activity)
        }
    }
}
