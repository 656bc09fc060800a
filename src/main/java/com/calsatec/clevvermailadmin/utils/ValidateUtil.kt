/*
 * Validates login and text-field input against regular expressions, and shows a CMDialog with a
 * string resource when a check fails. checkValidLogin runs its checks in sequence and reuses
 * validateFormat with the EMAIL pattern, so the caller sees at most one dialog per attempt.
 */
package com.calsatec.clevvermailadmin.utils

import android.app.Activity
import android.content.Context
import android.widget.EditText
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.views.CMDialog

object ValidateUtil {

    val EMAIL = "^([\\w\\.\\-]+)@([\\w\\-]+){1,2}((\\.(\\w){1,10})+)\$"


    /**
     * Checks run in this order: both fields non-empty, then email format, then a password of at
     * least 6 characters; the first failure shows its dialog and returns false.
     */
    fun checkValidLogin(context: Activity, tvEmail: EditText, tvPassword: EditText): Boolean {
        if (tvEmail.text == null || tvEmail.text.isNullOrEmpty() ||
                tvPassword.text == null || tvPassword.text.isNullOrEmpty()) {
            CMDialog.showSimpleDialog(context, R.string.email_pass_require)
            return false
        }
        if (!ValidateUtil.validateFormat(context, tvEmail, EMAIL, R.string.email_invalid)) {
            return false
        }
        if (tvPassword.text.toString().length < 6) {
            CMDialog.showSimpleDialog(context, R.string.password_length_require)
            return false
        }
        return true
    }

    fun validateEmailFormat(c: Context, text: String, errorMessage: Int = 0): Boolean {
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters before
        // matching; an errorMessage of 0 checks silently.
        val res = text.trim { it <= ' ' }.matches(Regex(EMAIL))
        if (!res && errorMessage != 0) {
            CMDialog.showSimpleDialog(c, errorMessage)
        }
        return res
    }

    fun validateFormat(c: Context, et: EditText, match: String, errorMessage: Int = 0): Boolean {
        val isValid = et.text.toString().trim { it <= ' ' }.matches(Regex(match))
        if (!isValid && errorMessage != 0) {
            // The callback passed with the dialog returns focus to the field that failed.
            CMDialog.showSimpleDialog(c, errorMessage) {
                et.requestFocus()
            }
        }
        return isValid
    }
}
