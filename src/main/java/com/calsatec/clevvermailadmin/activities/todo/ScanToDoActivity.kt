/*
 * Shows one to-do envelope, lets the user run an envelope or item scan through
 * UploadFilesActivity, preview the PDF that comes back, pick a category and mark the to-do
 * complete. initView reads the envelope from the intent and decides which actions start active,
 * from its scan flags and whether its activity is a trash one. A scan button stores scanType and
 * launches the upload screen, and activityResult turns on mark complete once a file returns. Mark
 * complete builds a request from the envelope, scanType and chosen category, and closes with
 * RESULT_OK on success.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.InformationBusiness
import com.calsatec.clevvermailadmin.business.ToDoBusiness
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import com.calsatec.clevvermailadmin.databinding.ActivityScanTodoBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.models.EnvelopeType
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import java.io.File
import java.util.Locale

class ScanToDoActivity : BaseActivity<ActivityScanTodoBinding>(ActivityScanTodoBinding::inflate) {
    companion object {
        /**
         * Request code given to startActivity in startScan and matched again in activityResult.
         */
        private const val REQUEST_SCAN_IMAGE = 21
    }

    /**
     * Set in initView from the intent extras; every other method dereferences it with !!, so
     * initView must run first.
     */
    private var envelope: CMEnvelope? = null
    /**
     * Holds 5 after initView for trash activities, otherwise the value of the last scan button
     * pressed; it becomes current_type in the mark-complete request.
     */
    private var scanType = 0
    /**
     * Null until the first successful fetch, after which the cached list is reused and never
     * fetched again.
     */
    private var envelopeTypeList: List<EnvelopeType>? = null

    /**
     * When the fetch fails the list stays null and no dialog opens, so the next call tries the
     * fetch again.
     */
    private fun callAPIGetCategoryList(showCategory: Boolean) {
        if (envelopeTypeList != null) {
            if (showCategory) {
                showCategory()
            }
        } else {
            InformationBusiness.getEnvelopeCategoryList(this) { ok, res ->
                if (ok) {
                    envelopeTypeList = res!!.result as List<EnvelopeType>
                    if (showCategory) {
                        showCategory()
                    }
                }
            }
        }
    }

    private fun showCategory() {
        // With two types A and B the dialog shows [none, A, B], and picking index 2 reads
        // envelopeTypeList[1], which is B.
        val listCategory = arrayListOf(
            LanguageUtil.getString(R.string.none)
        )
        listCategory.addAll(envelopeTypeList!!.map { it.labelValue!! })
        // The "none" entry means the size is at least 1, so this check always passes.
        if (listCategory.size > 0) {
            CMDialog.showListView(this, listCategory, R.string.select_category) {
                // The choice is kept on the envelope and copied into the request when mark
                // complete is confirmed.
                viewBinding.categoryLayout.content = listCategory[it]
                // Index 0 is the "none" entry, the rest map onto envelopeTypeList
                if (it > 0) {
                    val type = envelopeTypeList!![it - 1]
                    envelope!!.category_type = type.actualValue
                } else {
                    envelope!!.category_type = null
                }
            }
        }
    }

    private fun startScan(scanType: Int) {
        val intent = Intent(this, UploadFilesActivity::class.java)
        intent.putExtra(EXTRA_ENVELOPE, envelope)
        intent.putExtra(EXTRA_SCAN_TYPE, scanType)
        // Prefilled with the customer and envelope ids so the upload screen can send them along
        // with the scan.
        val request = MarkCompleteRequest(
            envelope!!.to_customer_id,
            envelope!!.id
        )
        request.scan_type = scanType
        intent.putExtra(UploadFilesActivity.EXTRA_REQUEST_SCAN, request)
        startActivity(intent, REQUEST_SCAN_IMAGE)
    }

    /**
     * Only RESULT_OK for REQUEST_SCAN_IMAGE is handled; a cancelled scan leaves mark complete as
     * it was.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_SCAN_IMAGE -> {
                    val file =
                        data!!.getSerializableExtra(UploadFilesActivity.EXTRA_LOCAL_FILE_PATH) as File
                    viewBinding.buttonMarkComplete.isClickable = true
                    viewBinding.markCompleteLayout.background =
                        ContextCompat.getDrawable(this, R.drawable.background_keyboard)
                    viewBinding.pdfView.fromFile(file)
                        .swipeHorizontal(true)
                        .load()
                    // Set again on each result, so the button always opens the most recent file.
                    viewBinding.buttonShowPdf.setOnClickListener {
                        DeviceUtil.viewFile(this, file)
                    }
                    viewBinding.titleScanReview.isHidden = false
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonScanEnv, R.id.buttonScanItem -> {
                // 1 = envelope scan, 2 = item scan
                scanType =
                    if (view!!.id == R.id.buttonScanEnv) ScanType.ScanEnvelope.value else ScanType.ScanInside.value
                startScan(scanType)
            }
            R.id.buttonMarkComplete -> {
                // scanType 5 is the trash case set in initView.
                val messageRes =
                    if (scanType == 5) R.string.msg_confirm_mark_complete_trash else R.string.msg_confirm_mark_complete_scanning
                CMDialog.showSimpleConfirmDialog(this, messageRes) {
                    if (it) {
                        // Built anew rather than reusing the scan request; category_type is null
                        // when "none" was picked.
                        val request = MarkCompleteRequest()
                        request.current_type = scanType
                        request.envelope_id = envelope!!.id
                        request.invoice_flag = envelope!!.invoice_flag
                        request.category_type = envelope!!.category_type
                        request.customer_id = envelope!!.to_customer_id
                        ToDoBusiness.markComplete(this, request) { ok, _ ->
                            if (ok) {
                                // Finishes only on success; on failure the screen stays open so
                                // the user can try again.
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        // The category layout is hidden for trash activities, so no list is fetched for them.
        if (!viewBinding.categoryLayout.isHidden) {
            callAPIGetCategoryList(false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Read under EXTRA_ENVELOPE_DETAIL, while startScan passes it on under EXTRA_ENVELOPE.
        envelope = intent.extras!!.getParcelable(EXTRA_ENVELOPE_DETAIL)
        // Trash activities use scan type 5
        if (envelope!!.activity!!.contains("Trash")) {
            scanType = 5
        }
        viewBinding.envelopeDetailLayout.textFromUser.text = envelope!!.from_customer_name
        viewBinding.envelopeDetailLayout.textToUser.text = envelope!!.to_customer_name
        viewBinding.envelopeDetailLayout.textType.text = envelope!!.envelope_type_label
        viewBinding.envelopeDetailLayout.textWeight.text =
            String.format(Locale.getDefault(), "%.2f", envelope!!.weight)
        tvTitle!!.text = "${envelope!!.activity}\n${envelope!!.envelope_code}"
        // The three actions start off (android:onClick has made them clickable); each is turned on
        // below, or after a scan, when it applies.
        viewBinding.buttonScanEnv.isClickable = false
        viewBinding.buttonScanItem.isEnabled = false
        viewBinding.buttonMarkComplete.isClickable = false
        // Trash activities can be marked complete straight away, without a scan.
        if (scanType == 5) {
            viewBinding.buttonMarkComplete.isClickable = true
            viewBinding.markCompleteLayout.background =
                ContextCompat.getDrawable(this, R.drawable.background_keyboard)
            viewBinding.categoryLayout.isHidden = true
        }
        // A flag of 0 makes the matching scan button active and swaps in the active background.
        if (envelope!!.envelope_scan_flag == 0) {
            viewBinding.buttonScanEnv.isClickable = true
            viewBinding.scanEnvelopeLayout.background =
                ContextCompat.getDrawable(this, R.drawable.background_keyboard)
        }
        if (envelope!!.item_scan_flag == 0) {
            viewBinding.buttonScanItem.isEnabled = true
            viewBinding.scanItemLayout.background =
                ContextCompat.getDrawable(this, R.drawable.background_keyboard)
        }
        // The list is fetched on the first tap and served from the cache on later taps.
        viewBinding.categoryLayout.onChangeClick = View.OnClickListener {
            callAPIGetCategoryList(true)
        }
        DeviceUtil.deleteCache()
    }
}
