/*
 * A screen that lists the ad hoc customers for the selected location, lets the user pick one,
 * shows that customer's verification cases, and uploads a photo as verification. Location changes,
 * pull-to-refresh, reloadData and picking a customer all lead to searchCustomer. searchCustomer
 * fetches the list, selects a customer again and rebinds the adapter. Photo results arrive in
 * activityResult and start uploadFile. uploadFile sends imageFile with baseTaskName and
 * documentType, so these must be set before the photo result comes back. A successful upload
 * clears them and fetches the list again.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.NewCustomerVerificationAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.business.requests.VerifyCustomerRequest
import com.calsatec.clevvermailadmin.databinding.ActivityAddCustomerBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.AdhocCustomer
import com.calsatec.clevvermailadmin.models.AdhocCustomerResponse
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.FileUtils
import com.calsatec.clevvermailadmin.views.CMDialog
import java.io.File

class AddCustomerActivity : BaseActivity<ActivityAddCustomerBinding>(ActivityAddCustomerBinding::inflate) {
    private var titleKey: Int = R.string.add_customer
    var customers: Array<AdhocCustomer>? = null
    /**
     * The setter keeps the button label in step with the selection: a customer shows as
     * "postbox_name, email", and null restores the select-customer placeholder.
     */
    var selectedCustomer: AdhocCustomer? = null
    set(value) {
        field = value
        if ( value != null) {
            viewBinding.buttonCustomer.text = "${value.postbox_name}, ${value.email}"
        } else {
            viewBinding.buttonCustomer.placeholderKey = R.string.select_customer
        }
    }

    var imageFile: File? = null
    var baseTaskName: String? = null
    var documentType: String? = null

    companion object {
        /**
         * Request codes that activityResult uses to tell a gallery pick from a camera capture.
         */
        const val LIBRARY_PHOTO = 1111
        const val TAKE_PHOTO = 2222

    }

    /**
     * Clears the pending upload so a later result cannot reuse the previous file, task name or
     * document type.
     */
    private fun resetUploadParams() {
        imageFile = null
        baseTaskName = null
        documentType = null
    }

    private fun searchCustomer() {
        val request = CustomerRequest()
        request.location_id = selectedLocation?.id
        CustomerBusiness.getListAdhocCustomers(this, request) { success, result ->
            if (success) {
                val response = result?.result as AdhocCustomerResponse
                customers = response.list_customer
                // An earlier selection is kept only if its adhoc_id is still in the new list,
                // otherwise it becomes null. With no earlier selection the first customer is
                // taken. An empty list yields null.
                selectedCustomer = when (selectedCustomer) {
                    null -> customers?.firstOrNull()
                    else -> customers?.firstOrNull{ it.adhoc_id == selectedCustomer!!.adhoc_id }
                }

                val taskList = selectedCustomer?.list_verification_cases
                val adapter = NewCustomerVerificationAdapter(this, taskList)
                viewBinding.recyclerView.adapter = adapter
                // The no-item text is shown when there is no selected customer or its case list is
                // empty.
                viewBinding.textNoItem.isHidden = !taskList.isNullOrEmpty()
            }
        }
    }

    private fun uploadFile() {
        val request = VerifyCustomerRequest()
        request.adhoc_id = selectedCustomer?.adhoc_id
        request.base_taskname = baseTaskName
        request.document_type = documentType
        // On success the upload state is cleared and the list fetched again, so the adapter shows
        // the updated verification cases.
        CustomerBusiness.uploadVerification(this, request, imageFile!!) { success, _ ->
            if (success) {
                resetUploadParams()
                searchCustomer()
            }
        }
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                LIBRARY_PHOTO,
                TAKE_PHOTO -> {
                    // A gallery pick turns the returned URI into a file path. A null or empty path
                    // returns early, with no upload and no reset. A camera result keeps whatever
                    // imageFile already holds.
                    imageFile = if (requestCode == LIBRARY_PHOTO) {
                        val realPath = FileUtils.getPath(this, data!!.data!!) ?: return
                        if (realPath.isEmpty()) return
                        DebugLog.d("realPath: $realPath")
                        File(realPath)
                    } else imageFile
                    uploadFile()
                }
                else -> searchCustomer()
            }

        } else {
            // A cancelled or failed result drops any pending upload state.
            resetUploadParams()
        }

    }

    override fun onSelectedLocationChanged() {
        searchCustomer()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.buttonCustomer -> {
                // map keeps the order, so the index chosen in the email dialog points to the same
                // entry in customers. With no list loaded, the click does nothing.
                val customers = customers?.map {
                    it.email!!
                } ?: return
                CMDialog.showListView(this, customers, R.string.select_customer) { index ->
                    selectedCustomer = this.customers!![index]
                    searchCustomer()
                }
            }
        }
    }

    override fun reloadData(result: ((Boolean, BaseResponse?) -> Unit)?) {
        // The caller's callback is not passed on. Only a successful reload triggers a new customer
        // fetch.
        super.reloadData(result = { success, _ ->
            if (success) searchCustomer()
        })
    }

    override fun getTitleKey(): Int = titleKey

    override fun onOrientationChanged(orientation: Int) {
        // The params are copied from the current ones. Landscape uses weight 1 with a horizontal
        // content layout (side by side), and portrait uses weight 0 with a vertical one (stacked).
        val layoutParams = LinearLayoutCompat.LayoutParams(viewBinding.functionsLayout.layoutParams)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.weight = 1f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.HORIZONTAL
        } else {
            layoutParams.weight = 0f
            viewBinding.contentLayout.orientation = LinearLayoutCompat.VERTICAL
        }

        viewBinding.functionsLayout.layoutParams = layoutParams
    }

    override fun initLocationButton() {
        super.initLocationButton()
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is stopped at once instead of waiting for the fetch to finish.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            searchCustomer()
        }
    }
}
