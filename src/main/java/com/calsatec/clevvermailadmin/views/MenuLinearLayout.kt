/*
 * Adds a popup list menu to a LinearLayoutCompat: addItem and removeItem edit a list of title and
 * icon maps, and showListMenu shows that list in a ListPopupWindow anchored to a view. The popup
 * is built on the first show and reused after that, with its adapter rebuilt from the current list
 * each time.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.SimpleAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.ListPopupWindow
import com.calsatec.clevvermailadmin.R

open class MenuLinearLayout(context: Context, attrs: AttributeSet) :
    LinearLayoutCompat(context, attrs) {
    private var popupWindow: ListPopupWindow? = null
    var data: MutableList<HashMap<String, Any>> = mutableListOf()

    var isAddedItem = false
    fun addItem(title: String, iconResourceId: Int = 0) {
        val hashMap = HashMap<String, Any>()
        hashMap[TITLE] = title
        hashMap[ICON] = iconResourceId

        // Maps are compared by content, so an item with the same title and icon as an existing one
        // is skipped.
        if (!data.contains(hashMap))
            data.add(hashMap)
    }

    fun removeItem(index: Int) {
        // An index at or past the end of the list is ignored.
        if (data.size > index) {
            data.removeAt(index)
        }
    }

    companion object {
        private const val TITLE: String = "title"
        private const val ICON: String = "icon"
    }


    fun showListMenu(anchor: View, onItemClickListener: AdapterView.OnItemClickListener) {
        // Anchor, width and click listener are set only on this first call; later calls keep them
        // and only swap in a new adapter, so added or removed items appear.
        if (popupWindow == null) {
            popupWindow = ListPopupWindow(context)
            val simpleAdapter = SimpleAdapter(
                context,
                data,
                R.layout.layout_popup_menu,
                arrayOf(TITLE, ICON),
                intArrayOf(R.id.titleText, R.id.icon)
            )
            popupWindow!!.anchorView = anchor
            popupWindow!!.setAdapter(simpleAdapter)
            val width = resources.getDimension(R.dimen.menu_popup_width).toInt()
            popupWindow!!.width = width
            // Forwards the click, then closes the popup.
            popupWindow!!.setOnItemClickListener { parent, view, position, id ->
                onItemClickListener.onItemClick(parent, view, position, id)
                popupWindow!!.dismiss()
            }
        } else {
            val simpleAdapter = SimpleAdapter(
                context,
                data,
                R.layout.layout_popup_menu,
                arrayOf(TITLE, ICON),
                intArrayOf(R.id.titleText, R.id.icon)
            )
            popupWindow!!.setAdapter(simpleAdapter)
        }
        popupWindow!!.show()
    }
}
