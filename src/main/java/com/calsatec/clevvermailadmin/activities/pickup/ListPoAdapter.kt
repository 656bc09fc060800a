/*
 * Lists PoA items for pickup in a RecyclerView, one row each, sharing one mutable list between the
 * adapter and its holders. Tapping a row marks it selected in that list, saves the choice through
 * PickupBusiness and then reloads the activity's data. A row with a local file path gets a view
 * button that downloads the file through ReceiptBusiness and opens it. A row with add_id_flag 1
 * gets an upload button that starts UploadFilesActivity. Pending rows (is_pending_flag 1) are
 * greyed out, and their row and view taps do nothing.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.ReceiptBusiness
import com.calsatec.clevvermailadmin.business.requests.PickupRequest
import com.calsatec.clevvermailadmin.business.requests.SaveReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.UploadFileRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import com.calsatec.clevvermailadmin.databinding.ItemPoaBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.PoAItem
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import java.io.File

class ListPoAdapter(private val activity: BaseActivity<*>, private val list: MutableList<PoAItem>) : RecyclerView.Adapter<ListPoAdapter.PoAHolderView>() {
    init {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PoAHolderView, position: Int) {
        holder.showData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoAHolderView {
        val viewBinding = ItemPoaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoAHolderView(activity, viewBinding, this)
    }

    /**
     * Leaves at most one item with selected_flag 1, e.g. position 2 in a list of four gives flags
     * 0,0,1,0, while an out-of-range position clears every flag. The whole list is redrawn because
     * the previously selected row must also repaint its icon.
     */
    fun setSelectedItem(position: Int) {
        for ((index, item) in list.withIndex()) {
            item.selected_flag = if (index == position) 1 else 0
        }
        notifyDataSetChanged()
    }

    class PoAHolderView(private val activity: BaseActivity<*>, private val viewBinding: ItemPoaBinding, private val adapter: ListPoAdapter) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            itemView.setOnClickListener {
                // Pending items can't be selected
                if (item.is_pending_flag == 1) return@setOnClickListener

                // Selection is applied locally before the save call, so the check icon updates
                // without waiting for the server.
                adapter.setSelectedItem(layoutPosition)

                val request = PickupRequest()
                request.id = item.id
                request.pickup_package_id = item.pickup_package_id
                // Both callback arguments are ignored, so the activity reloads whether or not the
                // save succeeded.
                PickupBusiness.saveSelectedPoAForPickup(activity, request) { _, _ ->
                    activity.reloadData(null)
                }
            }
        }

        /**
         * Set only after a successful download, so later taps first try the saved copy before
         * fetching it again.
         */
        var isLoadedImage = false
        /**
         * The click listener set in init reads this, so a row must be bound through showData
         * before it can be tapped; onBindViewHolder does that.
         */
        lateinit var item: PoAItem
        fun showData(item: PoAItem) {
            this.item = item
            viewBinding.textTitle.text = item.recipient_name
            viewBinding.buttonUpload.isHidden = item.add_id_flag != 1

            val checkIcon = if (item.selected_flag == 1) R.drawable.ic_baseline_circle_checked else R.drawable.ic_baseline_circle
            viewBinding.iconCheck.background = ContextCompat.getDrawable(activity, checkIcon)

            // The view listener captures this path for the current binding, and the else branch
            // hides the button so a recycled row without a file shows none.
            item.local_file_path.let { localFilePath ->
                if (!localFilePath.isNullOrBlank()) {
                    viewBinding.buttonView.visibility = View.VISIBLE

                    viewBinding.buttonView.setOnClickListener {
                        // Pending items can't be viewed
                        if (item.is_pending_flag == 1) return@setOnClickListener

                        // The last path segment names the saved copy, e.g. "docs/2/poa.jpg" gives
                        // "poa.jpg"; a path with no slash is used whole.
                        val parts: List<String> = localFilePath.split("/")
                        val fileName = parts[parts.size - 1]
                        val saveFilePath = DeviceUtil.getSaveFilePath(fileName)
                        val file = File(saveFilePath)
                        // Reuse the already downloaded file if it can still be opened
                        if (isLoadedImage && DeviceUtil.viewFile(activity, file)) {
                            return@setOnClickListener
                        }
                        val request = SaveReceiptRequest()
                        request.local_file_path = item.local_file_path
                        ReceiptBusiness.viewReceipt(activity, request,
                            saveFilePath) { success, _ ->
                            if (success) {
                                DeviceUtil.viewFile(activity, file)
                                isLoadedImage = true
                            }
                        }
                    }
                } else {
                    viewBinding.buttonView.visibility = View.GONE
                }
            }

            // The listener is reattached on each bind, so it always uses the item currently shown
            // in this row.
            viewBinding.buttonUpload.setOnClickListener {
                val request = UploadFileRequest("poa_for_pickup")
                request.id = item.id
                request.postbox_id = item.postbox_id

                val intent = Intent(activity, UploadFilesActivity::class.java)
                intent.putExtra(BaseActivity.EXTRA_SCAN_TYPE, ScanType.ScanReceipt.value)
                intent.putExtra(UploadFilesActivity.EXTRA_REQUEST_UPLOAD, request)
                activity.startActivity(intent, BaseActivity.REQUEST_UPLOAD_FILE)
            }

            // Both branches set the button and title colours, so a recycled row never keeps
            // another item's styling.
            if (item.is_pending_flag != 1) {
                viewBinding.buttonView.textKey = R.string.view
                viewBinding.buttonView.setBackgroundColor(ContextCompat.getColor(activity, R.color.contrast_color_1))
                viewBinding.textTitle.setTextColor(ContextCompat.getColor(activity, R.color.dark_background_color))
            } else {
                viewBinding.buttonView.text = item.status
                viewBinding.buttonView.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_grey))
                viewBinding.textTitle.setTextColor(ContextCompat.getColor(activity, R.color.light_grey))
                viewBinding.buttonView.textKey = R.string.pending
            }
        }

    }
}
