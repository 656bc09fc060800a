package com.calsatec.clevvermailadmin.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps on the rows of a RecyclerView with the row's adapter position. Each row gets the
 * click listener when it is attached to the list.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    var onItemClickListener: OnItemClickListener? = null

    private val onClickListener = View.OnClickListener { v ->
        val holder = recyclerView.getChildViewHolder(v)
        onItemClickListener?.onItemClicked(recyclerView, holder.bindingAdapterPosition, v)
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(onClickListener)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
    }

    companion object {
        fun addTo(view: RecyclerView): ItemClickSupport {
            return ItemClickSupport(view)
        }
    }
}
