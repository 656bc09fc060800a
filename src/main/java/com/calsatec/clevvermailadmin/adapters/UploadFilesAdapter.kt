/*
 * Lists files in a RecyclerView, with each row shown by an UploadFileItem. Each row gets the
 * activity, its file, its position and the adapter's result callback. Whatever success flag and
 * BaseResponse the row reports are passed unchanged to that callback. Assigning list replaces the
 * contents and refreshes every row.
 */
package com.calsatec.clevvermailadmin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.views.UploadFileItem
import java.io.File

class UploadFilesAdapter(
        private val activity: UploadFilesActivity,
        private val result: (Boolean, BaseResponse) -> Unit
) : RecyclerView.Adapter<UploadFilesAdapter.ImageHolderView>() {

    var list: ArrayList<File> = ArrayList()
        set(value) {
            // Stores the caller's list itself, not a copy.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ImageHolderView, position: Int) {
        val file = list[position]
        // The index is the position at bind time; it is not updated if rows move without a rebind.
        holder.setData(activity,file,position,result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolderView {
        return ImageHolderView(LayoutInflater.from(parent.context).inflate(R.layout.item_upload_scan, parent, false))
    }

    fun removeAllItems() {
        // Clears the stored list in place, so a list the caller assigned earlier is emptied too.
        list.clear()
        notifyDataSetChanged()
    }

    class ImageHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val uploadFileItem: UploadFileItem = itemView.findViewById(R.id.root)
        fun setData(context: UploadFilesActivity, file: File, index: Int, result: (Boolean, BaseResponse) -> Unit){
            uploadFileItem.setImage(context,file, index) { ok, baseResponse ->
                result.invoke(ok, baseResponse)
            }
        }
    }

}
