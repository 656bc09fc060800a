// Stand-in for the Auth0 Android SDK (com.auth0.android): the credentials of a successful sign-in;
// the app keeps idToken as its session key.
package com.auth0.android.result

class Credentials(val idToken: String)
