/*
 * Shows postboxes as detail rows, one per Postbox, each filling labelled views with its customer
 * code, name, company, account type, created date, status and received-item count.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.databinding.ItemPostboxBinding
import com.calsatec.clevvermailadmin.models.Postbox

class PostboxListAdapter: RecyclerView.Adapter<PostboxListAdapter.PostboxHolderView>(){

    private var list = arrayListOf<Postbox>()


    /**
     * Appends to the current rows instead of replacing them, so repeated loads accumulate; call
     * removeAllItems first to start again. Every change redraws the whole list through
     * notifyDataSetChanged.
     */
    fun addList(list: List<Postbox>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PostboxHolderView, position: Int) {
        holder.setData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostboxHolderView {

        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = ItemPostboxBinding.inflate(layoutInflater, parent, false)
        return PostboxHolderView(itemView)
    }

    fun removeAllItems() {
        list.clear()
        notifyDataSetChanged()
    }

    class PostboxHolderView(private val viewBinding: ItemPostboxBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun setData(postBox: Postbox) {
            viewBinding.apply {
                textCustomerId.text = postBox.customer_code

                postboxNameView.content = postBox.postbox_name
                companyNameView.content = postBox.postbox_company
                postboxTypeView.content = postBox.account_type
                createdDateView.content = postBox.postbox_created_date
                statusView.content = postBox.customer_status
                receivedItemsView.content = postBox.number_received_items
            }
        }
    }
}
