/*
 * Shows one receipt as a card whose header opens a pop-up menu to view the scan, edit the receipt
 * or delete it. onFinishInflate binds the layout, sets the field titles and wires the menu once.
 * setReceipt later supplies the receipt and the hosting activity, which the menu actions read.
 * Viewing downloads the scan through ReceiptBusiness on first use and opens it with DeviceUtil.
 * Editing starts SaveReceiptActivity, and a confirmed delete asks the activity to reload its data.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.receipts.SaveReceiptActivity
import com.calsatec.clevvermailadmin.business.ReceiptBusiness
import com.calsatec.clevvermailadmin.business.requests.ReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.SaveReceiptRequest
import com.calsatec.clevvermailadmin.databinding.ItemReceiptBinding
import com.calsatec.clevvermailadmin.models.CMReceipt
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import java.io.File

class ItemReceipt : MenuLinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * Both receipt and activity stay unset until setReceipt runs; the menu handlers dereference
     * them, so tapping the header before then throws.
     */
    private var receipt: CMReceipt? = null
    private lateinit var activity: BaseActivity<*>
    private lateinit var viewBinding: ItemReceiptBinding
    /**
     * Becomes true only after a successful download in the view-scan branch, letting later taps
     * open the local file without fetching it again.
     */
    private var isLoadedImage = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ItemReceiptBinding.bind(this)

        viewBinding.locationView.titleKey = R.string.location
        viewBinding.dateView.titleKey = R.string.date_of_receipt
        viewBinding.netValueView.titleKey = R.string.net_value
        viewBinding.descriptionView.title = LanguageUtil.getString(R.string.description) + "(Touch Content to show more)"
        viewBinding.categoryView.titleKey = R.string.category
        viewBinding.statusView.titleKey = R.string.status

        // The when branches below assume the menu position follows this order: 0 view scan, 1
        // edit, 2 delete.
        addItem(LanguageUtil.getString(R.string.view_scan), R.drawable.ic_menu_view)
        addItem(LanguageUtil.getString(R.string.edit), R.drawable.ic_menu_edit)
        addItem(LanguageUtil.getString(R.string.delete), R.drawable.ic_menu_delete)

        viewBinding.headerLayout.onClick = View.OnClickListener {
            showListMenu(it) { _, _, position, _ ->
                when (position) {
                    0 -> {
                        // VIEW SCAN
                        val filePath = receipt?.local_file_path
                        // A receipt with no stored file path makes the view-scan entry do nothing.
                        if(!filePath.isNullOrBlank()) {
                            // Only the last path segment is kept and resolved to a local save
                            // location, so a stored path of a/b/scan.pdf is saved as scan.pdf
                            // under whatever directory DeviceUtil.getSaveFilePath uses.
                            val filePathSplit = filePath.split("/")
                            val saveFilePath = DeviceUtil.getSaveFilePath(fileName = filePathSplit[filePathSplit.size - 1])
                            val file = File(saveFilePath)
                            // If the file was fetched before and DeviceUtil.viewFile reports
                            // success, the download is skipped; a false result falls through and
                            // downloads it again.
                            if(isLoadedImage) {
                                if(DeviceUtil.viewFile(activity, file)) {
                                    return@showListMenu
                                }
                            }
                            val request = SaveReceiptRequest()
                            request.local_file_path = receipt!!.local_file_path
                            // On failure nothing opens and isLoadedImage stays unchanged, so the
                            // next tap retries the download.
                            ReceiptBusiness.viewReceipt(activity, request, saveFilePath) { success, _ ->
                                if(success) {
                                    DeviceUtil.viewFile(activity, file)
                                    isLoadedImage = true
                                }
                            }
                        }
                    }
                    1 -> {
                        // EDIT RECEIPT
                        val intent = Intent(activity, SaveReceiptActivity::class.java).apply {
                            putExtra(SaveReceiptActivity.EXTRA_RECEIPT, receipt)
                            // The receipt number is built from the id, so id 42 gives Receipt_42;
                            // a receipt without an id throws here.
                            putExtra(SaveReceiptActivity.EXTRA_RECEIPT_NO, "Receipt_${receipt!!.id!!}")
                        }
                        activity.startActivity(intent, BaseActivity.UPDATE_CODE)
                    }
                    2 -> {
                        // DELETE RECEIPT
                        CMDialog.showSimpleConfirmDialog(activity, R.string.msg_ask_delete_receipt) {
                            if(it) {
                                val request = ReceiptRequest()
                                request.receipt_id = receipt!!.id
                                ReceiptBusiness.deleteReceipt(activity, request) { success, _ ->
                                    if(success) {
                                        activity.reloadData()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    fun setReceipt(receipt: CMReceipt, activity: BaseActivity<*>) {
        this.receipt = receipt
        this.activity = activity
        viewBinding.headerLayout.titleText = receipt.partner_name
        viewBinding.locationView.content = receipt.location_name
        viewBinding.dateView.content = receipt.date_of_receipt
        viewBinding.netValueView.content = CommonUtils.formatCurrency(receipt.net_amount)
        viewBinding.descriptionView.content = receipt.description
        // Long descriptions are cut at ten lines; the click listener below shows the full text in
        // a dialog.
        viewBinding.descriptionView.viewBinding.contentText.maxLines = 10
        viewBinding.categoryView.content = receipt.category_label
        viewBinding.statusView.content = receipt.status_label
        viewBinding.descriptionView.viewBinding.contentText.setOnClickListener {
            CMDialog.showInformationDialog(activity = activity, title = null, message = receipt.description)
        }
    }

}
