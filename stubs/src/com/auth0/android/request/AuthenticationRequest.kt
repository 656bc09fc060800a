// Stand-in for the Auth0 Android SDK (com.auth0.android): the sign-in request built by
// AuthenticationAPIClient.login. It asks no identity provider: with a non-empty email and password
// it answers with a token made from the email ("stub." + Base64 of the email), which the app sends
// on as Bearer to the backend, and the backend decides. Answers come on the main thread.
package com.auth0.android.request

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

class AuthenticationRequest(
    private val email: String,
    private val password: String
) {
    // No identity provider is asked, so scope and audience change nothing.
    fun setScope(scope: String): AuthenticationRequest = this

    fun setAudience(audience: String): AuthenticationRequest = this

    fun start(callback: Callback<Credentials, AuthenticationException>) {
        Handler(Looper.getMainLooper()).post {
            if (email.isNotEmpty() && password.isNotEmpty()) {
                val token = "stub." + Base64.encodeToString(email.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                callback.onSuccess(Credentials(token))
            } else {
                callback.onFailure(AuthenticationException("invalid_grant", "Wrong email or password.", 403))
            }
        }
    }
}
