/*
 * Lists to-do envelopes in a RecyclerView and leaves row content to the view itself:
 * onBindViewHolder calls setEnvelope on the inflated root with the host activity and the envelope
 * at that position. addList appends data and removeAllItems clears it, and each is followed by
 * notifyDataSetChanged.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.databinding.ItemTodoBinding
import com.calsatec.clevvermailadmin.models.CMEnvelope

class ListToDoAdapter(private val activity: BaseActivity<*>) : RecyclerView.Adapter<ListToDoAdapter.ToDoHolderView>() {
    private val data = arrayListOf<CMEnvelope>()

    fun addList(list: ArrayList<CMEnvelope>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must lie in 0 until getItemCount(), since the ArrayList throws
     * IndexOutOfBoundsException otherwise.
     */
    fun getItem(position: Int): CMEnvelope {
        return data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToDoHolderView {
        return ToDoHolderView(ItemTodoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ToDoHolderView, position: Int) {
        holder.viewBinding.root.setEnvelope(activity, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ToDoHolderView(val viewBinding: ItemTodoBinding) : RecyclerView.ViewHolder(viewBinding.root)

    fun removeAllItems() {
        data.clear()
        notifyDataSetChanged()
    }

}
