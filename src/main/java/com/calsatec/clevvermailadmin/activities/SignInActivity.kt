/*
 * Runs the sign-in form. After field validation, a setting chooses between a direct login through
 * AuthenticateBusiness and an Auth0 password login that first stores a session time, the email and
 * the Auth0 id token before calling that same direct login. A successful direct login registers
 * the push token with the server and then opens the main screen with the application context. The
 * forgot-password and board buttons simply open their screens.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.view.View
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.calsatec.clevvermailadmin.ConfigApp
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.AuthenticateBusiness
import com.calsatec.clevvermailadmin.business.requests.LoginRequest
import com.calsatec.clevvermailadmin.databinding.ActivityLoginBinding
import com.calsatec.clevvermailadmin.gcm.MyFirebaseMessagingService
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.calsatec.clevvermailadmin.utils.ValidateUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.CMLoadingView
import java.util.Calendar

class SignInActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {
    private var titleKey = R.string.sign_in
    private val isHiddenBackButton = true

    /**
     * The push registration is sent before the main screen starts. Because the activity is started
     * from the application context rather than from this activity, Android requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private fun goToMainScreen() {
        MyFirebaseMessagingService.sendRegistrationToServer(this, CMUserUtils.getRegistrationId())
        val startMainIntent = Intent(MyApplication.INSTANCE, MainActivity::class.java)
        startMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.INSTANCE.startActivity(startMainIntent)
    }

    /**
     * Reads both fields at call time. A failed result does nothing here, and a success leads to
     * goToMainScreen.
     */
    fun login() {
        val request = LoginRequest(
            viewBinding.textInputEmail.text.toString(),
            viewBinding.textInputPassword.text.toString()
        )
        AuthenticateBusiness.login(this, request) { isSuccess, _ ->
            if (isSuccess) {
                goToMainScreen()
            }
        }
    }

    /**
     * The loading view is shown before the request, and each callback dismisses it first.
     */
    private fun loginWithAuth() {
        val account = Auth0(this)
        val dialogLoading = CMLoadingView(this)
        dialogLoading.show()
        // Captured here because the callback runs later. The email stored on success is the text
        // read when the request was made, not the field's value at that later time.
        var email = ""
        with(viewBinding) {
            val authClient = AuthenticationAPIClient(account)
            email = textInputEmail.text.toString()
            authClient.login(
                email,
                textInputPassword.text.toString(),
                ConfigApp.connectionDBAuth0
            )
                .setScope(ConfigApp.auth0Scope)
                .setAudience("https://${getString(R.string.com_auth0_domain)}/userinfo")
                .start(object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        dialogLoading.dismiss()
                        // The error dialog is posted through runOnUiThread, and the status, code
                        // and description are then written to the debug log.
                        runOnUiThread {
                            CMDialog.showInformationDialog(
                                this@SignInActivity,
                                null,
                                error.localizedMessage
                            )
                        }
                        DebugLog.e("Error status: ${error.statusCode}")
                        DebugLog.e("Error code: ${error.getCode()}")
                        DebugLog.e("Error des: ${error.getDescription()}")
                    }

                    override fun onSuccess(result: Credentials) {
                        dialogLoading.dismiss()
                        // Session start is stored as milliseconds since the epoch under
                        // PREF_SESSION_TIME.
                        SharedPrefUtils.putLong(
                            "PREF_SESSION_TIME",
                            Calendar.getInstance().timeInMillis
                        )
                        with(CMUserUtils) {
                            setEmail(email)
                            // The Auth0 id token becomes the session key before login() sends the
                            // form values to the app's own login.
                            setSessionKey(result.idToken)
                        }
                        login()
                    }
                })
        }
    }

    /**
     * Always true for this screen.
     */
    override fun isHiddenBackButton(): Boolean {
        return isHiddenBackButton
    }

    override fun onClick(v: View?) {
        with(viewBinding) {
            // A null view matches no branch, so nothing happens.
            when (v?.id) {
                R.id.buttonLogin -> {
                    // The keyboard is hidden before validation, so any validation dialog is not
                    // covered by it.
                    hideSoftKeyboard()
                    if (ValidateUtil.checkValidLogin(
                            this@SignInActivity,
                            textInputEmail,
                            textInputPassword
                        )
                    ) {
                        // The setting decides the path: when it is true, Auth0 runs first and then
                        // calls login(); when it is false, login() is called directly.
                        if (CMUserUtils.getEnableAuth()) {
                            loginWithAuth()
                        } else {
                            login()
                        }
                    }
                }
                R.id.buttonForgot -> {
                    startActivity(Intent(this@SignInActivity, ResetPasswordActivity::class.java))
                }
                R.id.buttonBoard -> {
                    startActivity(Intent(this@SignInActivity, ClevverBoardActivity::class.java))
                }
            }
        }
    }

    override fun getTitleKey(): Int {
        return titleKey
    }
}
