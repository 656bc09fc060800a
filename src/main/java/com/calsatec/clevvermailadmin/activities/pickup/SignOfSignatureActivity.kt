/*
 * Collects a handwritten signature and sends it, as a Base64 string of the pad's transparent
 * bitmap, to one of three server calls. initLocationButton reads the intent extras into fields,
 * and onClick later picks the call from those fields. A sign-off type of 1 is a pickup: with a
 * pickup detail it saves the ad hoc pickup, and without one it signs the envelope's ad hoc
 * request. Any other type signs the new-customer request. Each call is gated by the shared
 * isLoading flag and, on success, returns RESULT_OK and closes the screen.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.Toast
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.BaseBusiness
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.PickupBusiness
import com.calsatec.clevvermailadmin.business.requests.SaveAdhocPickupRequest
import com.calsatec.clevvermailadmin.business.requests.SignOfSignatureRequest
import com.calsatec.clevvermailadmin.business.requests.VerifyCustomerRequest
import com.calsatec.clevvermailadmin.databinding.ActivitySignOfSignatureBinding
import com.calsatec.clevvermailadmin.models.AccountPickupItem
import com.calsatec.clevvermailadmin.models.CMEnvelope
import com.calsatec.clevvermailadmin.utils.getToBase64String
import com.calsatec.clevvermailadmin.views.CMDialog

class SignOfSignatureActivity :
    BaseActivity<ActivitySignOfSignatureBinding>(ActivitySignOfSignatureBinding::inflate) {

    companion object {
        /**
         * Intent key for the sign-off type; 1 selects the pickup flows, and any other value
         * selects the new-customer flow.
         */
        const val EXTRA_SIGN_OFF_TYPE = "com.calsatec.clevvermailadmin.extras.EXTRA_SIGN_OFF_TYPE"
        const val EXTRA_SIGN_OFF_NEW_CUSTOMER =
            "com.calsatec.clevvermailadmin.extras.EXTRA_SIGN_OFF_NEW_CUSTOMER"
        const val EXTRA_PICKUP_READY = "com.calsatec.clevvermailadmin.extras.EXTRA_PICKUP_READY"
    }

    override fun getTitleKey(): Int = R.string.sign_of_signature

    private var requestAddCustomer: VerifyCustomerRequest? = null
    private var envelope: CMEnvelope? = null
    private var locationID: Int? = null

    private var accountPickupItem: AccountPickupItem? = null
    private var signOffType = 0
    private var pickupReady: Int? = null

    override fun initLocationButton() {
        super.initLocationButton()

        // Requires extras; with none, the !! throws while the screen starts.
        intent.extras!!.apply {
            signOffType = getInt(EXTRA_SIGN_OFF_TYPE)
            if (signOffType == 1) {
                envelope = getParcelable(EXTRA_ENVELOPE)
                // Bundle.getInt returns 0 for a missing key, so locationID and pickupReady are
                // never null after a type-1 start.
                locationID = getInt(EXTRA_LOCATION)
                selectedItems = getParcelableArrayList(EXTRA_ENVELOPE_LIST) ?: arrayListOf()
                // Its presence later decides between confirming the pickup and only signing the ad
                // hoc request.
                accountPickupItem = getParcelable(AdhocPickupItemsActivity.EXTRA_PICKUP_DETAIL)
                pickupReady = getInt(EXTRA_PICKUP_READY)
            } else {
                // Only read for non-pickup types; callAPIConfirmNewCustomer needs it to be
                // non-null.
                requestAddCustomer = getParcelable(EXTRA_SIGN_OFF_NEW_CUSTOMER)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonConfirm -> {
                when {
                    // The empty check comes first, so no call is made until something is drawn.
                    viewBinding.signaturePad.isEmpty -> {
                        CMDialog.showSimpleDialog(this, R.string.msg_ask_sign_off)
                    }
                    signOffType == 1 -> {
                        when {
                            accountPickupItem != null -> {
                                callAPIConfirmPickup()
                            }
                            else -> {
                                // This branch needs the envelope extra, or the !! throws.
                                callAPISignOffSignature(envelope!!.adhoc_request_id)
                            }
                        }
                    }
                    else -> {
                        callAPIConfirmNewCustomer()
                    }
                }
            }
            else -> viewBinding.signaturePad.clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait return before the toast, so only those
        // two show a message.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                "landscape"
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                "portrait"
            }
            else -> return
        }.also {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun callAPISignOffSignature(requestId: Int?) {
        // A second tap while the request runs sends no duplicate, as in callAPIConfirmPickup.
        if (isLoading) {
            return
        }
        isLoading = true

        val request = SignOfSignatureRequest().apply {
            adhoc_request_id = requestId
            signature = viewBinding.signaturePad.transparentSignatureBitmap.getToBase64String()
            // pickupReady is set only for type 1, which is the only type that reaches this call.
            activity_flag = pickupReady
        }

        BaseBusiness.defaultExecute(
            this,
            "api/admin/sign_adhoc_request",
            request
        ) { success, _ ->
            isLoading = false
            // On failure the screen stays open with isLoading cleared, so confirm can be tapped
            // again.
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun callAPIConfirmPickup() {
        if (isLoading) {
            return
        }
        isLoading = true

        val request = SaveAdhocPickupRequest().apply {
            location_id = locationID
            cost_of_pickup = accountPickupItem?.cost_of_pickup
            cash_payment_pickup = accountPickupItem?.cashPayment
            customer_id = accountPickupItem?.customer?.customer_id
            // Sends the selected envelope ids as one comma-joined string, e.g. ids 4, 7 and 9 give
            // "4,7,9"; a null id makes the !! throw.
            list_envelope_id = selectedItems.joinToString(separator = ",") {
                "${it.id!!}"
            }
            adhoc_request_id = envelope?.adhoc_request_id
            signature = viewBinding.signaturePad.transparentSignatureBitmap.getToBase64String()
        }

        PickupBusiness.saveConfirmAdhocPickup(this, request) { success, _ ->
            isLoading = false
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun callAPIConfirmNewCustomer() {
        // A second tap while the request runs sends no duplicate, as in callAPIConfirmPickup.
        if (isLoading) {
            return
        }
        isLoading = true

        // Writes the signature into the request object taken from the extras, then sends that same
        // object.
        requestAddCustomer!!.signature =
            viewBinding.signaturePad.transparentSignatureBitmap.getToBase64String()

        CustomerBusiness.signAdhocCustomer(
            this,
            requestAddCustomer!!
        ) { success, _ ->
            isLoading = false
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
