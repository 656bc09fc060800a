// Stand-in for the Auth0 Android SDK (com.auth0.android): the result callback of a request.
package com.auth0.android.callback

interface Callback<T, U : Exception> {
    fun onSuccess(result: T)

    fun onFailure(error: U)
}
