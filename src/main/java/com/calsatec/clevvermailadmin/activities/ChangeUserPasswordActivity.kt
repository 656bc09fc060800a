/*
 * Screen that changes a password either for the signed-in admin or for a customer passed in
 * through the intent extras. initLocationButton reads the extras to pick the mode and adapts the
 * first field: a masked current-password input for the admin, or the customer's email otherwise. A
 * click runs checkValid and then sends a ChangePasswordRequest through the business call for that
 * mode. On success an information dialog is shown, and its callback sets RESULT_OK and closes the
 * screen.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.AuthenticateBusiness
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.ChangePasswordRequest
import com.calsatec.clevvermailadmin.databinding.ActivityChangeUserPasswordBinding
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.views.CMDialog

class ChangeUserPasswordActivity : BaseActivity<ActivityChangeUserPasswordBinding>(
    ActivityChangeUserPasswordBinding::inflate
) {
    companion object {
        const val EXTRA_CHANGE_ADMIN_PASSWORD =
            "com.calsatec.clevvermailadmin.extras.EXTRA_CHANGE_ADMIN_PASSWORD"
    }

    /**
     * Needed only in customer mode; it stays null when the extra is missing.
     */
    private var customer: CMCustomer? = null
    private var isChangeAdmin = false
    override fun getTitleKey(): Int = R.string.change_password

    /**
     * The first field holds the current password here, so it becomes the request's constructor
     * argument, while the new password goes into new_password.
     */
    private fun changeAdminPassword() {
        val request = ChangePasswordRequest(viewBinding.textInputEmail.text.toString())
        request.new_password = viewBinding.textInputPassword.text.toString()
        request.repeat_password = viewBinding.confirmPasswordText.text.toString()
        request.customer_id = CMUserUtils.getAdminId()

        AuthenticateBusiness.changePassword(this, request) { isSuccess, response ->
            if (isSuccess) {
                CMDialog.showInformationDialog(this, message = response!!.message) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Unlike the admin path, the new password goes into password, not new_password. customer!!
     * throws if no customer extra was supplied.
     */
    private fun changeCustomerPass() {
        val request = ChangePasswordRequest(viewBinding.textInputEmail.text.toString())
        request.password = viewBinding.textInputPassword.text.toString()
        request.repeat_password = viewBinding.confirmPasswordText.text.toString()
        request.customer_id = customer!!.customer_id
        CustomerBusiness.changeCustomerPassword(this, request) { isSuccess, response ->
            if (isSuccess) {
                CMDialog.showInformationDialog(this, message = response!!.message) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message. For example, a new
     * password "abc12" passes the blank check but fails the length check (5 < 6). The match check
     * never runs for it.
     */
    private fun checkValid(): Boolean {
        if (isChangeAdmin) {
            // The current password is only required when the admin changes their own password.
            if (viewBinding.textInputEmail.text.isNullOrBlank()) {
                CMDialog.showSimpleDialog(this, R.string.msg_enter_old_password)
                return false
            }
        }

        if (viewBinding.textInputPassword.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_enter_new_password)
            return false
        }

        if (viewBinding.textInputPassword.text.toString().length < 6) {
            CMDialog.showSimpleDialog(this, R.string.password_length_require)
            return false
        }

        if (viewBinding.confirmPasswordText.text.isNullOrBlank()) {
            CMDialog.showSimpleDialog(this, R.string.msg_enter_re_password)
            return false
        }

        if (viewBinding.textInputPassword.text.toString() != viewBinding.confirmPasswordText.text.toString()) {
            CMDialog.showSimpleDialog(this, R.string.msg_confirm_pass_not_match)
            return false
        }
        return true
    }

    /**
     * The clicked view is ignored, so any click routed here submits the form.
     */
    override fun onClick(v: View?) {
        if (checkValid()) {
            if (isChangeAdmin) {
                changeAdminPassword()
            } else {
                changeCustomerPass()
            }
        }
    }

    override fun initLocationButton() {
        super.initLocationButton()
        // Bundle.getBoolean gives false for an absent key, so a missing flag means customer mode.
        intent.extras?.run {
            isChangeAdmin = getBoolean(EXTRA_CHANGE_ADMIN_PASSWORD)
            customer = getParcelable(EXTRA_CUSTOMER_DETAIL)
        }
        if (isChangeAdmin) {
            // The first field holds the current password when changing the admin's own password
            viewBinding.textInputEmail.placeholderKey = R.string.current_password
            // Makes the first field editable and masks its input as a password.
            viewBinding.textInputEmail.isEnabled = true
            viewBinding.textInputEmail.setTextColor(ContextCompat.getColor(this, R.color.dark_background_color))
            viewBinding.textInputEmail.transformationMethod = PasswordTransformationMethod.getInstance()
            viewBinding.textInputEmail.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

            viewBinding.textInputPassword.placeholderKey = R.string.new_password
        } else {
            // Throws if customer mode was entered without a customer extra.
            viewBinding.textInputEmail.setText(customer!!.email)
        }

    }
}
