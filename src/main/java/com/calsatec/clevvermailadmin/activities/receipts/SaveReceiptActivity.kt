/*
 * Drives a screen that creates a new receipt or edits an existing one, then sends it to the
 * server. initLocationButton reads the receipt from the intent and sets up labels, hints and the
 * date picker. reloadData then loads the pick lists and, when editing, the stored receipt, and
 * showDetail fills the form from them. The partner and location choices reload each other through
 * ReceiptBusiness. An upload step returns the file path that the save needs, and the Save button
 * runs checkValid before it builds a SaveReceiptRequest and closes the screen with RESULT_OK on
 * success.
 */
package com.calsatec.clevvermailadmin.activities.receipts

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.ReceiptBusiness
import com.calsatec.clevvermailadmin.business.requests.ReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.SaveReceiptRequest
import com.calsatec.clevvermailadmin.business.requests.UploadFileRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import com.calsatec.clevvermailadmin.databinding.ActivitySaveReceiptBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMReceipt
import com.calsatec.clevvermailadmin.models.CurrencyRate
import com.calsatec.clevvermailadmin.models.ItemList
import com.calsatec.clevvermailadmin.models.Partner
import com.calsatec.clevvermailadmin.models.ReceiptDetails
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.UIUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * The activity passes itself as the DatePickerDialog listener, so onDateSet receives the picked
 * date and writes it into the date button.
 */
class SaveReceiptActivity: BaseActivity<ActivitySaveReceiptBinding>(ActivitySaveReceiptBinding::inflate), DatePickerDialog.OnDateSetListener {
    companion object {
        /**
         * EXTRA_RECEIPT carries a Parcelable CMReceipt, and its id decides between add and edit
         * mode. EXTRA_RECEIPT_NO is read into receiptNo.
         */
        const val EXTRA_RECEIPT = "com.calsatec.clevvermailadmin..extras.EXTRA_RECEIPT"
        const val EXTRA_RECEIPT_NO = "com.calsatec.clevvermailadmin..extras.EXTRA_RECEIPT_NO"
    }

    /**
     * Assigned in initLocationButton and replaced by the server copy in reloadData; reloadData,
     * checkValid and the Save handler all read it, so it must be assigned before any of them runs.
     */
    private lateinit var receipt: CMReceipt
    /**
     * Built once in initLocationButton; tapping the date button before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Stays null until getReceiptDetails succeeds; while it is null, the category, reimbursement
     * and currency buttons do nothing.
     */
    private var receiptDetails: ReceiptDetails? = null
    /**
     * Starts as the list from receiptDetails and is replaced whenever a location's partners are
     * fetched.
     */
    private var partners: Array<Partner>? = null
    private var receiptNo: String? = null

    /**
     * Each selection is changed through its set... method, which also updates the matching button
     * label; the location selection is handled separately.
     */
    private var selectedCategory: ItemList? = null
    private var selectedPartner: Partner? = null
    private var selectedReimbursement: ItemList? = null
    private var selectedCurrency: CurrencyRate? = null

    // Keeps touch events inside a focused multi-line field so it can scroll its own content.
    @SuppressLint("ClickableViewAccessibility")
    private fun addScroll(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            if (editText.hasFocus()) {
                // While the field has focus, the parent is asked not to intercept, so an enclosing
                // scroll container cannot take the drag away from the field.
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch actions
                // compare correctly.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false lets the EditText still process the touch (cursor, selection, its
            // own scrolling); only ACTION_SCROLL is consumed above.
            return@setOnTouchListener false
        }
    }

    /**
     * Falls back to the receipt's stored partner_id when no partner is chosen. On success, the
     * server's selected_location is looked up in the locations already loaded; when nothing
     * matches, or the call fails, no location stays selected and checkValid blocks saving.
     */
    private fun callAPIGetLocationOfPartner() {
        val request = ReceiptRequest()
        request.partner_id = selectedPartner?.partner_id ?: receipt.partner_id
        ReceiptBusiness.getLocationsOfPartner(this, request) { status, response ->
            if (status) {
                // On success, the response is expected to be non-null and to hold a
                // ReceiptDetails; any other result type throws ClassCastException.
                val data = response!!.result as ReceiptDetails
                selectedLocation = locations?.firstOrNull { it.id == data.selected_location }
                if (selectedLocation != null) {
                    btnLocation!!.text = selectedLocation?.location_name
                } else {
                    btnLocation!!.placeholder = LanguageUtil.getString(R.string.location) + "*"
                }
            }
        }
    }

    /**
     * Replaces the partner list with the partners of the chosen location and preselects the one
     * the server reports. If none matches, setSelectedPartner(null) clears the label and the
     * placeholder is shown instead.
     */
    private fun callAPIGetPartnersOfLocation() {
        val request = ReceiptRequest()
        request.location_id = selectedLocation?.id
        ReceiptBusiness.getPartnersOfLocation(this, request) { status, response ->
            if (status) {
                val data = response!!.result as ReceiptDetails
                partners = data.list_partners
                setSelectedPartner(partners?.firstOrNull { it.partner_id == data.selected_partner })
                if (selectedPartner != null) {
                    viewBinding.buttonPartner.text = selectedPartner?.partner_name
                } else {
                    viewBinding.buttonPartner.placeholder = LanguageUtil.getString(R.string.partner) + "*"
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one dialog at a
     * time. Where a callback is given, it moves focus to the offending field. Envelope id and
     * tracking number are required only while visible, which setSelectedCategory allows only for
     * the shipping category. Description is still required in edit mode, where it is disabled.
     */
    private fun checkValid(): Boolean {
        if (selectedCategory == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_select_category)
            return false
        }
        if (selectedPartner == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_select_partner)
            return false
        }
        if (selectedLocation == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_select_location)
            return false
        }
        if (viewBinding.textInputEnvelopeId.visibility == View.VISIBLE) {
            if (viewBinding.textInputEnvelopeId.text.isNullOrBlank()) {
                CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_envelope_id) {
                    viewBinding.textInputEnvelopeId.becomeFirstResponder()
                }
                return false
            }
        }
        if (viewBinding.textInputVAT.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_vat) {
                viewBinding.textInputVAT.becomeFirstResponder()
            }
            return false
        }
        if (viewBinding.textInputAmount.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_amount) {
                viewBinding.textInputAmount.becomeFirstResponder()
            }
            return false
        }
        if (viewBinding.textInputTrackingNumber.visibility == View.VISIBLE) {
            if (viewBinding.textInputTrackingNumber.text.isNullOrBlank()) {
                CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_tracking_number) {
                    viewBinding.textInputTrackingNumber.becomeFirstResponder()
                }
                return false
            }
        }
        if (viewBinding.textInputDescription.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_enter_des) {
                viewBinding.textInputDescription.becomeFirstResponder()
            }
            return false
        }

        // A comment is required when the amount exceeds the postal charge used.
        if (selectedCategory?.key == "shipping_to_customer") {
            val amount = viewBinding.textInputAmount.text.toString().toDouble()
            // Commas are stripped because the postal charge can hold formatted text (see
            // showDetail), e.g. "1,250.00" becomes 1250.0. With amount 12.5, charge 10 and a blank
            // comment, the dialog appears; a charge that is 0 or cannot be parsed skips the check.
            val postalCharge = viewBinding.textInputPostalCharge.text.toString().replace(",", "").toDoubleOrNull()
            if (viewBinding.textInputComment.text.isNullOrBlank() &&
                (postalCharge != null) &&
                postalCharge > 0 &&
                amount > postalCharge) {
                CMDialog.showSimpleDialog(this, R.string.msg_ask_input_comment_receipt) {
                    viewBinding.textInputComment.becomeFirstResponder()
                }
                return false
            }
        }

        // local_file_path is set only by the upload result or by the receipt loaded from the
        // server.
        if (receipt.local_file_path == null) {
            CMDialog.showSimpleDialog(this, R.string.msg_ask_select_photo)
            return false
        }

        return true
    }

    /**
     * For shipping_to_customer, the envelope and tracking fields are shown, and the postal charge
     * only for admin group id 0 or 1. Any other category hides all three fields, which also
     * removes them from checkValid's required fields.
     */
    private fun setSelectedCategory(value: ItemList?) {
        selectedCategory = value
        viewBinding.buttonCategory.text = selectedCategory?.value
        if (selectedCategory?.key == "shipping_to_customer") {
            viewBinding.textInputEnvelopeId.isHidden = false
            viewBinding.textInputTrackingNumber.isHidden = false
            if (CMUserUtils.getAdminGroupId() == 0 || CMUserUtils.getAdminGroupId() == 1) {
                viewBinding.textInputPostalCharge.isHidden = false
            }
        } else {
            viewBinding.textInputEnvelopeId.isHidden = true
            viewBinding.textInputTrackingNumber.isHidden = true
            viewBinding.textInputPostalCharge.isHidden = true
        }
    }

    private fun setSelectedCurrency(value: CurrencyRate?) {
        selectedCurrency = value
        viewBinding.buttonCurrency.text = selectedCurrency?.currency_short
    }

    private fun setSelectedPartner(value: Partner?) {
        selectedPartner = value
        viewBinding.buttonPartner.text = selectedPartner?.partner_name
    }

    private fun setSelectedReimbursement(value: ItemList?) {
        selectedReimbursement = value
        viewBinding.buttonReimbursement.text = selectedReimbursement?.value
    }

    /**
     * Runs after a successful getReceiptDetails. In edit mode, each stored key is matched against
     * the server lists; if the receipt's location is not in the list, the selectedLocation!! below
     * throws. In add mode, the currency defaults to EUR when it is listed, and reimbursement
     * defaults to the first entry, where first() throws on an empty list.
     */
    private fun showDetail() {
        locations = receiptDetails!!.list_locations!!.toCollection(ArrayList())
        partners = receiptDetails?.list_partners
        if (receipt.id != null) {
            setSelectedCategory(receiptDetails?.receipt_category?.firstOrNull {it.key == receipt.category})
            setSelectedPartner(receiptDetails?.list_partners?.firstOrNull { it.partner_id == receipt.partner_id })
            // Reimbursement keys are strings compared to an int field; a key that is not numeric
            // makes toInt throw.
            setSelectedReimbursement(receiptDetails?.required_reimbursement?.firstOrNull { it.key!!.toInt() == receipt.required_reimbursement })
            setSelectedCurrency(receiptDetails?.currencies?.firstOrNull { it.currency_id == receipt.currency_id })
            selectedLocation = locations?.firstOrNull { it.id == receipt.location_id }

            viewBinding.buttonDate.text = receipt.date_of_receipt
            btnLocation!!.text = selectedLocation!!.location_name!!
            viewBinding.textInputPostalCharge.setText(CommonUtils.formatCurrency(receipt.total_shipping_cost))
            viewBinding.textInputAmount.setText(CommonUtils.formatCurrency(receipt.net_amount).replace(",", ""))
            viewBinding.textInputDescription.setText(receipt.description)
            viewBinding.textInputComment.setText(receipt.comment)
            viewBinding.textInputEnvelopeId.setText(receipt.envelope_id)
            viewBinding.textInputTrackingNumber.setText(receipt.tracking_number)
            viewBinding.textInputVAT.setText(receipt.vat)
        }
        else {
            setSelectedCurrency(receiptDetails?.currencies?.firstOrNull { it.currency_short == "EUR" })
            setSelectedReimbursement(receiptDetails!!.required_reimbursement!!.first())
        }
    }

    /**
     * Reacts only to a successful REQUEST_UPLOAD_FILE result. The server path is kept for the save
     * request, and the local file is only previewed.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_UPLOAD_FILE && data != null) {
            receipt.local_file_path = data.getStringExtra(UploadFilesActivity.EXTRA_SERVER_FILE_PATH)

            val localPath = data.getSerializableExtra(UploadFilesActivity.EXTRA_LOCAL_FILE_PATH) as File
            // Any path containing "pdf" anywhere, including a folder name, goes to the PDF viewer;
            // all other paths are decoded as a bitmap.
            if (localPath.absolutePath.contains("pdf")) {
                viewBinding.pdfView.visibility = View.VISIBLE
                viewBinding.pdfView.fromFile(localPath).load()
            }
            else {
                val bitmap = UIUtils.imageFromPath(localPath.absolutePath)
                viewBinding.imgUpload.setImageBitmap(bitmap)
                viewBinding.imgUpload.visibility = View.VISIBLE
            }
        }
    }

    override fun onSelectedLocationChanged() {
        // A new location invalidates the partner list, so the partners for that location are
        // fetched again.
        callAPIGetPartnersOfLocation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonCategory -> {
                // The dialog returns a position. Because the strings are built from categories in
                // the same order, the position indexes back into categories. A null value makes
                // the !! throw.
                receiptDetails?.receipt_category?.let{ categories ->
                    val strings = categories.map { it.value!! }
                    CMDialog.showListView(this, strings.toCollection(java.util.ArrayList()), R.string.select_category) {
                        setSelectedCategory(categories[it])
                    }
                }
            }
            R.id.buttonPartner -> {
                // No dialog opens when the list is empty. Picking a partner clears the location
                // and asks the server which location belongs to that partner.
                partners?.let { partners ->
                    val strings = partners.map { it.partner_name!! }
                    if (strings.isNotEmpty()) {
                        CMDialog.showListView(this, strings.toCollection(java.util.ArrayList()), R.string.select_partner) {
                            setSelectedPartner(this.partners!![it])
                            btnLocation!!.placeholder = LanguageUtil.getString(R.string.location) + "*"
                            selectedLocation = null
                            callAPIGetLocationOfPartner()
                        }
                    }
                }
            }
            R.id.buttonReimbursement -> {
                receiptDetails?.required_reimbursement?.let { reimbursements ->
                    val strings = reimbursements.map { it.value!! }
                    CMDialog.showListView(this, strings.toCollection(java.util.ArrayList()), R.string.required_reimbursement) {
                        setSelectedReimbursement(reimbursements[it])
                    }
                }
            }
            R.id.buttonDate -> {
                // The dialog's starting date is fixed once in initLocationButton.
                datePickerDialog.show()
            }
            R.id.buttonUpload -> {
                val intent = Intent(this, UploadFilesActivity::class.java)
                // Opens the upload screen for a receipt scan tagged "partner_receipt"; its result
                // comes back through activityResult.
                intent.putExtra(EXTRA_SCAN_TYPE, ScanType.ScanReceipt.value)
                intent.putExtra(UploadFilesActivity.EXTRA_REQUEST_UPLOAD, UploadFileRequest("partner_receipt"))
                startActivity(intent, REQUEST_UPLOAD_FILE)
            }
            R.id.buttonCurrency -> {
                receiptDetails?.currencies?.let { currencies ->
                    val strings = currencies.map { it.currency_short }
                    CMDialog.showListView(this, strings.toCollection(java.util.ArrayList()), R.string.select_currency) {
                        // Amounts are divided by the newly chosen currency's rate and formatted at
                        // that rate again, so they keep their value, e.g. 100 shows as 100.00.
                        // Blank or unparseable input counts as 0. This happens only for the
                        // shipping category; for other categories just the currency label changes.
                        val selectedCurrency = currencies[it]
                        // Convert the entered amounts with the newly selected currency's rate.
                        if (selectedCategory?.key == "shipping_to_customer") {
                            var amount = viewBinding.textInputAmount.text.toString().toDoubleOrNull()
                            if (amount == null) {
                                amount = 0.0
                            }
                            // For example, an entered 50 with a rate of 1.25 becomes 40.0 before
                            // it is formatted.
                            amount /= selectedCurrency.currency_rate

                            var postalCharge = viewBinding.textInputPostalCharge.text.toString().replace(",", "").toDoubleOrNull()
                            if (postalCharge == null) {
                                postalCharge = 0.0
                            }
                            postalCharge /= selectedCurrency.currency_rate

                            viewBinding.textInputAmount.setText(CommonUtils.formatCurrency(amount, selectedCurrency.currency_rate).replace(",", ""))
                            viewBinding.textInputPostalCharge.setText(CommonUtils.formatCurrency(postalCharge, selectedCurrency.currency_rate))
                        }
                        // The currency label and selection update for every category, after any
                        // conversion above.
                        setSelectedCurrency(selectedCurrency)
                    }
                }
            }
            // The partner and location ids fall back to the stored receipt's values when the
            // selection has no id. net_amount becomes null for text that cannot be parsed.
            // date_of_receipt is the button text in dd/MM/yyyy form. On failure the screen stays
            // open.
            R.id.buttonSave -> {
                if (!checkValid())
                    return

                val request = SaveReceiptRequest()
                request.receipt_id = receipt.id
                request.partner_id = selectedPartner!!.partner_id ?: receipt.partner_id
                request.location_id = selectedLocation?.id ?: receipt.location_id
                request.category = selectedCategory?.key
                request.required_reimbursement = selectedReimbursement?.key
                request.envelope_id = viewBinding.textInputEnvelopeId.text.toString()
                request.net_amount = viewBinding.textInputAmount.text.toString().toDoubleOrNull()
                request.description = viewBinding.textInputDescription.text.toString()
                request.date_of_receipt = viewBinding.buttonDate.text
                request.local_file_path = receipt.local_file_path
                request.vat = viewBinding.textInputVAT.text.toString()
                request.comment = viewBinding.textInputComment.text.toString()
                request.currency_id = selectedCurrency?.currency_id
                request.tracking_number = viewBinding.textInputTrackingNumber.text.toString()
                // The shipping cost is sent only when creating a receipt, which matches the postal
                // charge field being disabled in edit mode.
                if (receipt.id == null) {
                    request.total_shipping_cost = viewBinding.textInputPostalCharge.text.toString().replace(",", "").toDoubleOrNull()
                }
                ReceiptBusiness.saveReceipt(this, request) { status, response ->
                    if (status) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so day 5, month index 2, year Y displays as 05/03/Y.
        viewBinding.buttonDate.text = "%02d/%02d/%d".format(Locale.US, dayOfMonth, month + 1, year)
    }

    override fun reloadData(result: ((status: Boolean, response: BaseResponse?) -> Unit)?) {
        // A new receipt sends a null id; the server's reply still supplies the pick lists. The
        // local receipt is replaced only when the reply includes one.
        val request = ReceiptRequest(receipt.id)
        ReceiptBusiness.getReceiptDetails(this, request) { status, response ->
            if (status) {
                receiptDetails = response!!.result as ReceiptDetails
                receiptDetails!!.receipt?.let {
                    receipt = it
                }
                showDetail()
            }
        }
    }

    override fun initLocationButton() {
        // The base setup runs first; then a missing extra yields an empty CMReceipt, which puts
        // the screen in add mode.
        super.initLocationButton()
        receipt = intent.extras?.getParcelable(EXTRA_RECEIPT) ?: CMReceipt()
        receiptNo = intent.extras?.getString(EXTRA_RECEIPT_NO)

        viewBinding.buttonCategory.placeholder = LanguageUtil.getString(R.string.category) + "*"
        viewBinding.buttonPartner.placeholder = LanguageUtil.getString(R.string.partner) + "*"
        btnLocation!!.placeholder = LanguageUtil.getString(R.string.location) + "*"
        viewBinding.buttonReimbursement.placeholder = LanguageUtil.getString(R.string.required_reimbursement) + "*"
        viewBinding.buttonDate.placeholder = LanguageUtil.getString(R.string.date_of_receipt_require) + "*"
        viewBinding.buttonCurrency.placeholderKey = R.string.currency

        viewBinding.textInputEnvelopeId.hint = LanguageUtil.getString(R.string.envelope_id) + "*"
        viewBinding.textInputTrackingNumber.hint = LanguageUtil.getString(R.string.tracking_number) + "*"
        viewBinding.textInputAmount.hint = LanguageUtil.getString(R.string.net_amount) + "*"
        viewBinding.textInputDescription.hint = LanguageUtil.getString(R.string.description) + "*"
        viewBinding.textInputComment.hint = LanguageUtil.getString(R.string.comment)
        viewBinding.textInputVAT.hint = LanguageUtil.getString(R.string.vat) + " %*"
        viewBinding.textInputPostalCharge.hint = LanguageUtil.getString(R.string.postal_charge_used)
        addScroll(viewBinding.textInputDescription)
        addScroll(viewBinding.textInputComment)

        // A null id means a new receipt. Editing disables the postal charge and description
        // fields; the postal charge is then left out of the save request.
        if (receipt.id == null) {
            toolbarTitleKey = R.string.add_receipt
        } else {
            toolbarTitleKey = R.string.edit_receipt
            viewBinding.textInputPostalCharge.isEnabled = false
            viewBinding.textInputDescription.isEnabled = false
        }

        // month holds the one-based value for display, so 1 is subtracted again for the zero-based
        // DatePickerDialog; the button starts with today's date.
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH] + 1
        datePickerDialog = DatePickerDialog(this, this,
            year,
            month - 1,
            c[Calendar.DAY_OF_MONTH])
        viewBinding.buttonDate.text = String.format(Locale.US,
            "%02d/%02d/%d",
            c[Calendar.DAY_OF_MONTH],
            month,
            year)
    }
}
