// Stand-in for the Auth0 Android SDK (com.auth0.android): the account that SignInActivity builds
// from the app's string resources. Only the members the app calls.
package com.auth0.android

import android.content.Context

class Auth0(context: Context) {
    val clientId: String = readString(context, "com_auth0_client_id")
    val domain: String = readString(context, "com_auth0_domain")

    private fun readString(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))
}
