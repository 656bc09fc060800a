// Stand-in for the Auth0 Android SDK (com.auth0.android): the authentication client whose
// login(email, password, connection) SignInActivity calls. No identity provider is asked.
package com.auth0.android.authentication

import com.auth0.android.Auth0
import com.auth0.android.request.AuthenticationRequest

class AuthenticationAPIClient(auth0: Auth0) {

    fun login(usernameOrEmail: String, password: String, realmOrConnection: String): AuthenticationRequest =
        AuthenticationRequest(usernameOrEmail, password)
}
