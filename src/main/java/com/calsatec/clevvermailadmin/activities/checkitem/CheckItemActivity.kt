/*
 * Screen for looking up a mail item by code, showing its details and status, and running follow-up
 * actions on it. A lookup goes through startSearching, which stores the result in itemCheck and
 * calls showEnvelopeStatus to fill the fields and enable or disable the action buttons. Each
 * action builds a request from itemCheck's envelope and re-runs startSearching when the request
 * succeeds, so the screen reloads from the server. scanType is shared state: button handlers set
 * it before a request or the upload screen, and successful completion, cancel or prepayment calls
 * reset it to 0.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.CompletedListBusiness
import com.calsatec.clevvermailadmin.business.ToDoBusiness
import com.calsatec.clevvermailadmin.business.requests.CancelScanActivityRequest
import com.calsatec.clevvermailadmin.business.requests.CheckItemRequest
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import com.calsatec.clevvermailadmin.business.requests.SaveItemInfoRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import com.calsatec.clevvermailadmin.databinding.ActivityCheckItemBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.ItemCheck
import com.calsatec.clevvermailadmin.views.CMDialog

class CheckItemActivity : BaseActivity<ActivityCheckItemBinding>(ActivityCheckItemBinding::inflate) {

    companion object {
        const val EXTRA_ENVELOPE_CODE = "com.calsatec.clevvermailadmin.extras.EXTRA_ENVELOPE_CODE"

        /**
         * Request codes let activityResult tell which launched screen returned: SCAN_IMAGE for the
         * upload screen, REQUEST_SCAN_QR for the QR scanner.
         */
        private const val SCAN_IMAGE = 111
        private const val REQUEST_SCAN_QR = 112
    }

    /**
     * Null until a lookup returns a result; the action methods read its envelope with !!, so they
     * assume a lookup has already succeeded.
     */
    private var itemCheck: ItemCheck? = null
    /**
     * 0 means no pending action; otherwise holds a ScanType value, or 5 for the trash action, and
     * is sent as current_type or type in the requests below.
     */
    private var scanType : Int = 0
    private var titleKey : Int = R.string.check_item

    override fun getTitleKey(): Int {
        return titleKey
    }

    override fun initView() {
        super.initView()
        // When the screen is opened with a non-blank envelope code, the code is placed in the
        // search box and looked up at once.
        intent.extras?.let {
            val code = it.getString(EXTRA_ENVELOPE_CODE)
            if(!code.isNullOrBlank()) {
                viewBinding.itemInfo.searchItemInputText.setText(code)
                startSearching()
            }
        }
        // Tapping the field's drawable opens the QR scanner; its result comes back in
        // activityResult under REQUEST_SCAN_QR.
        viewBinding.itemInfo.searchItemInputText.mOnTouchDrawableListener = {
            hideSoftKeyboard()
            val scanIntent = Intent(this, ScanQRCodeActivity::class.java)
            startActivity(scanIntent, REQUEST_SCAN_QR)
        }
        viewBinding.itemInfo.searchItemInputText.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearching()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search.
            false
        }
    }

    /**
     * Sends the pending scanType as current_type. On success it disables the button again, clears
     * scanType and reloads the item so the buttons match the new flags.
     */
    private fun markComplete() {
        val envelope = itemCheck!!.envelope!!
        val request = MarkCompleteRequest().apply {
            current_type = this@CheckItemActivity.scanType
            envelope_id = envelope.id!!
            invoice_flag = envelope.invoice_flag
            category_type = envelope.category_type
            customer_id = envelope.to_customer_id
        }
        ToDoBusiness.markComplete(this, request) { isSuccess, _ ->
            if(isSuccess) {
                viewBinding.buttonsLayout.buttonMarkComplete.isDisable = true
                scanType = 0
                startSearching()
            }
        }
    }

    /**
     * Builds the same envelope fields as markComplete but sets no current_type; a successful call
     * clears scanType and reloads.
     */
    private fun disablePrepayment() {
        val envelope = itemCheck!!.envelope!!
        val request = MarkCompleteRequest().apply {
            envelope_id = envelope.id
            invoice_flag = envelope.invoice_flag
            category_type = envelope.category_type
            customer_id = envelope.to_customer_id
        }
        ToDoBusiness.disablePrepayment(this, request) { isSuccess, _ ->
            if(isSuccess) {
                scanType = 0
                startSearching()
            }
        }
    }

    /**
     * Fills the detail fields from itemCheck and sets each button's enabled state from the
     * envelope flags, then reveals the sections.
     */
    private fun showEnvelopeStatus() {
        val envelope = itemCheck!!.envelope!!
        viewBinding.itemStatus.root.isHidden = false
        viewBinding.itemActivity.root.isHidden = false
        viewBinding.itemInfo.textInputFromCustomer.setText(envelope.from_customer_name)
        viewBinding.itemInfo.textInputWeight.setText(itemCheck!!.weight.toString())
        viewBinding.itemInfo.heightText.setText(itemCheck!!.height.toString())
        viewBinding.itemInfo.textInputLength.setText(itemCheck!!.length.toString())
        viewBinding.itemInfo.widthText.setText(itemCheck!!.width.toString())
        viewBinding.itemStatus.root.setStatus(envelope)
        viewBinding.itemActivity.root.showActivity(this, itemCheck!!)
        // Scan and cancel-scan buttons share one state: envelope_scan_flag 0 enables both, and any
        // other value, such as 1 or 2, disables both.
        val isEnvScanned = envelope.envelope_scan_flag != 0
        viewBinding.buttonsLayout.buttonScanEnv.isDisable = isEnvScanned
        viewBinding.buttonsLayout.buttonCancelScanEnv.isDisable = isEnvScanned
        val isItemScanned = envelope.item_scan_flag != 0
        viewBinding.buttonsLayout.buttonScanItem.isDisable = isItemScanned
        viewBinding.buttonsLayout.buttonCancelScanItem.isDisable = isItemScanned
        // A flag value of 2 on any of these marks a prepayment
        val isPrepaid = envelope.envelope_scan_flag == 2
                || envelope.item_scan_flag == 2
                || envelope.collect_shipping_flag == 2
                || envelope.direct_shipping_flag == 2
        // For example, item_scan_flag 2 alone enables the prepayment button, while all four flags
        // at 0 or 1 disable it.
        viewBinding.buttonsLayout.buttonDisablePrepayment.isDisable = !isPrepaid
        // A trash_flag of null or 6 disables the trash-complete button; any other value enables
        // it.
        val disableMarkComplete = envelope.trash_flag == null || envelope.trash_flag == 6
        viewBinding.buttonsLayout.buttonCompleteTrash.isDisable = disableMarkComplete
        // Mark complete stays disabled after every reload and is enabled only when the upload
        // screen returns RESULT_OK.
        viewBinding.buttonsLayout.buttonMarkComplete.isDisable = true
        viewBinding.buttonsLayout.root.isHidden = false
    }

    private fun startSearching() {
        val input = viewBinding.itemInfo.searchItemInputText.text
        // A blank search box shows a prompt and sends no request.
        if(input.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_enter_item_id)
            return
        }
        viewBinding.itemInfo.textInputFromCustomer.resignFirstResponder()
        val request = CheckItemRequest(viewBinding.itemInfo.searchItemInputText.text.toString())
        CompletedListBusiness.checkItem(this, request) { isSuccess, response ->
            if(isSuccess) {
                // A successful response with a null result leaves the previous display in place,
                // although itemCheck itself becomes null.
                itemCheck = response!!.result as ItemCheck?
                if(itemCheck != null) {
                    showEnvelopeStatus()
                }
            }
        }
    }

    /**
     * Sends the scanType chosen by the cancel button as type, so it must be set before this call.
     */
    private fun cancelRequestScanActivity() {
        val envelope = itemCheck!!.envelope!!
        val request = CancelScanActivityRequest().apply {
            envelope_id = envelope.id
            customer_id = envelope.to_customer_id
            type = scanType
        }
        ToDoBusiness.cancelRequestScanActivity(this, request) { isSuccess, _ ->
            if(isSuccess) {
                scanType = 0
                startSearching()
            }
        }
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for both request codes.
        if(resultCode == RESULT_OK) {
            when(requestCode) {
                REQUEST_SCAN_QR -> {
                    val qrCode = data!!.getStringExtra(ScanQRCodeActivity.EXTRA_QR_RESULT)
                    viewBinding.itemInfo.searchItemInputText.setText(qrCode)
                    startSearching()
                }
                SCAN_IMAGE -> {
                    viewBinding.buttonsLayout.buttonMarkComplete.isDisable = false
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.buttonSave -> {
                // Saving before any lookup does nothing.
                val envelope = itemCheck?.envelope ?: return
                val request = SaveItemInfoRequest().apply {
                    envelope_id = envelope.id!!.toString()
                    from_customer_name = viewBinding.itemInfo.textInputFromCustomer.text.toString()
                    // Text that does not parse as a number, including an empty field, is sent as
                    // null.
                    weight = viewBinding.itemInfo.textInputWeight.text.toString().toDoubleOrNull()
                    length = viewBinding.itemInfo.textInputLength.text.toString().toDoubleOrNull()
                    height = viewBinding.itemInfo.heightText.text.toString().toDoubleOrNull()
                    width = viewBinding.itemInfo.widthText.text.toString().toDoubleOrNull()
                }
                ToDoBusiness.saveItemInfo(this, request) {isSuccess, _ ->
                    if(isSuccess) {
                        startSearching()
                    }
                }
            }
            R.id.buttonScanEnv, R.id.buttonScanItem -> {
                // The envelope button selects ScanEnvelope, and the item button selects
                // ScanInside.
                scanType = if(v.id == R.id.buttonScanEnv) ScanType.ScanEnvelope.value
                else ScanType.ScanInside.value
                val envelope = itemCheck!!.envelope!!
                val request = MarkCompleteRequest().apply {
                    envelope_id = envelope.id
                    customer_id = envelope.to_customer_id
                    scan_type = scanType
                }
                // The upload screen receives both the prepared request and the scan type;
                // returning with RESULT_OK under SCAN_IMAGE is what enables mark complete.
                val intent = Intent(this, UploadFilesActivity::class.java).apply {
                    putExtra(UploadFilesActivity.EXTRA_REQUEST_SCAN, request)
                    putExtra(EXTRA_SCAN_TYPE, scanType)
                }
                startActivity(intent, SCAN_IMAGE)
            }
            R.id.buttonCancelScanEnv, R.id.buttonCancelScanItem -> {
                CMDialog.showSimpleConfirmDialog(this, R.string.msg_cancel_activity) { result ->
                    if(result) {
                        // scanType is set only after the user confirms, so declining leaves any
                        // earlier value untouched.
                        scanType = if(v.id == R.id.buttonCancelScanEnv) ScanType.ScanEnvelope.value
                        else ScanType.ScanInside.value
                        cancelRequestScanActivity()
                    }
                }
            }
            R.id.buttonSearch -> {
                startSearching()
            }
            R.id.buttonMarkComplete -> {
                CMDialog.showSimpleConfirmDialog(this, R.string.msg_confirm_mark_complete) { result ->
                    if(result) {
                        markComplete()
                    }
                }
            }
            R.id.buttonCompleteTrash -> {
                CMDialog.showSimpleConfirmDialog(this, R.string.msg_confirm_mark_complete_trash) { result ->
                    if(result) {
                        // The trash action reuses markComplete, with 5 as the current_type it
                        // sends.
                        scanType = 5
                        markComplete()
                    }
                }
            }
            R.id.buttonDisablePrepayment -> {
                CMDialog.showSimpleConfirmDialog(this, R.string.msg_disable_prepayment) { result ->
                    if(result) {
                        // Runs only after the user confirms; the button is disabled unless one of
                        // the envelope's flags is 2.
                        disablePrepayment()
                    }
                }
            }
        }
    }
}
