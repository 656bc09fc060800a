// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): not served.
// Events are written to the Android log only; nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CONTENT_TYPE = "content_type"
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "Logging event: $name, params: $params")
    }
}
