// Stand-in for Firebase Analytics KTX (com.google.firebase.analytics.ktx): not served.
// Firebase.analytics and the logEvent builder that BaseActivity uses; events go to the log only.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance by lazy { FirebaseAnalytics() }

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}
