/*
 * Collects an email address, checks it first for blankness and then for format, and sends it as a
 * password-reset request. The message from a successful response is shown, and the screen closes
 * when that dialog is dismissed.
 */
package com.calsatec.clevvermailadmin.activities

import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.AuthenticateBusiness
import com.calsatec.clevvermailadmin.business.requests.BaseRequest
import com.calsatec.clevvermailadmin.databinding.ActivityResetPasswordBinding
import com.calsatec.clevvermailadmin.utils.ValidateUtil
import com.calsatec.clevvermailadmin.views.CMDialog

class ResetPasswordActivity :
    BaseActivity<ActivityResetPasswordBinding>(ActivityResetPasswordBinding::inflate) {
    /**
     * Handed to the base activity through getTitleKey.
     */
    private var titleKey = R.string.reset_password

    override fun onClick(v: View?) {
        with(viewBinding) {
            // An empty or whitespace-only field gets its own message, and the format check is
            // never reached.
            if (textInputEmail.text.isNullOrBlank()) {
                CMDialog.showSimpleDialog(this@ResetPasswordActivity, R.string.email_require) {
                    textInputEmail.isFocusable = true
                }
                return
            }
            val isValid =
                ValidateUtil.validateFormat(this@ResetPasswordActivity, textInputEmail, ValidateUtil.EMAIL, R.string.email_invalid)
            // ValidateUtil is passed the error string, so on failure this method just stops.
            if (!isValid) {
                return
            }
            val request = BaseRequest(textInputEmail.text.toString())
            // On failure nothing more happens here. On success the response is dereferenced to
            // show its message.
            AuthenticateBusiness.resetPassword(this@ResetPasswordActivity, request) { isSuccess, response ->
                if (isSuccess) {
                    CMDialog.showInformationDialog(this@ResetPasswordActivity, null, response!!.message) {
                        finish()
                    }
                }
            }
        }
    }

    override fun getTitleKey(): Int {
        return titleKey
    }
}
