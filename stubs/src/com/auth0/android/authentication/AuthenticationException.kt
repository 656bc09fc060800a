// Stand-in for the Auth0 Android SDK (com.auth0.android): the error a failed sign-in reports,
// with the status code, error code and description that SignInActivity reads.
package com.auth0.android.authentication

class AuthenticationException(
    private val code: String,
    private val description: String,
    val statusCode: Int
) : RuntimeException(description) {

    fun getCode(): String = code

    fun getDescription(): String = description
}
