package com.calsatec.clevvermailadmin

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.calsatec.clevvermailadmin.models.ActivityItem
import com.calsatec.clevvermailadmin.models.CMLocation
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils

/**
 * Holds the process-wide state: the encrypted preferences, the cached locations and the to-do
 * filters from get_app_version.
 */
class MyApplication : Application() {

    // Built on first use, after the application context is attached.
    val sharedPreferences: SharedPrefUtils by lazy { SharedPrefUtils(this) }

    var locations: ArrayList<CMLocation>? = null
    var activityList: Array<ActivityItem>? = null
    var timeList: Array<ActivityItem>? = null

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this

        // Push notifications are posted on channel "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "1",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        lateinit var INSTANCE: MyApplication
    }
}
