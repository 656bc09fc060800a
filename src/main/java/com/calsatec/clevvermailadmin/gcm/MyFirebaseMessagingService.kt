/*
 * Turns Firebase push messages into system notifications that open MainActivity, and reports new
 * push tokens to the backend. onMessageReceived passes only messages that carry a notification
 * part to sendNotification. sendNotification builds the tap intent and leaves styling and posting
 * to showNotification. If building the intent throws, the notification is still shown, but with no
 * tap action. sendRegistrationToServer checks the token against the stored registration id and a
 * preference flag to decide whether to call register_device. It then stores the token as the new
 * registration id.
 */
package com.calsatec.clevvermailadmin.gcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.MainActivity
import com.calsatec.clevvermailadmin.business.BaseBusiness
import com.calsatec.clevvermailadmin.business.requests.RegisterDeviceRequest
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun sendNotification(notification: RemoteMessage.Notification) {
        try {
            DebugLog.i(notification.toString())

            val intent = Intent(this,MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The whole notification goes as JSON under the "CMNotification" extra. With CLEAR_TOP
            // and SINGLE_TOP, a running MainActivity receives it instead of a new copy being
            // stacked on top.
            intent.putExtra("CMNotification",Gson().toJson(notification))
            // A fixed request code of 10 with FLAG_UPDATE_CURRENT reuses one pending intent and
            // replaces its extras with the latest notification's.
            val pendingIntent = PendingIntent.getActivity(this,10,intent,PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(this,"1")
            notificationBuilder.setContentIntent(pendingIntent)

            showNotification(notificationBuilder,notification.title,notification.body)

        }catch (e:Exception){
            DebugLog.d("Exception notification: "+e.localizedMessage)
            // This fallback builder has no content intent, so tapping the notification only
            // dismisses it through auto-cancel.
            val notificationBuilder = NotificationCompat.Builder(this, "1")
            showNotification(notificationBuilder,notification.title,notification.body)
        }
    }

    private fun showNotification(notificationBuilder: NotificationCompat.Builder,title:String?,message:String?){
        notificationBuilder.setSmallIcon(R.drawable.icon_notification)
        val notificationTitle = if(title != null) title else getString(R.string.app_name)
        notificationBuilder.setContentTitle(notificationTitle)
        notificationBuilder.setContentText(message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.color = ContextCompat.getColor(MyApplication.INSTANCE,R.color.colorPrimary)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(defaultSoundUri)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each new notification replace the one already shown rather than add
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification  = remoteMessage.notification
        // Data-only messages have no notification part and produce nothing here.
        notification?.let { sendNotification(it) }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DebugLog.d("DEVICE TOKEN: "+token)

        sendRegistrationToServer(MyApplication.INSTANCE, token)
    }

    companion object {
        fun sendRegistrationToServer(context: Context, token: String?) {
            if (!DeviceUtil.isEmulator(context)) {
                // This is true when the token differs from the stored id. For example, stored "a"
                // and token "b" gives true.
                var register = !CMUserUtils.getRegistrationId().equals(token)
                val isRegistered =
                    SharedPrefUtils.getBoolean(SharedPrefUtils.PREF_REGISTERED_DEVICE, false)
                // No request is sent when the token matches the stored id while the flag is set,
                // or when there is no session key; the flag stays set only while there is one.
                if ((isRegistered && !register) || CMUserUtils.getSessionKey() == null) {
                    SharedPrefUtils.putBoolean(SharedPrefUtils.PREF_REGISTERED_DEVICE, CMUserUtils.getSessionKey() != null)
                } else {
                    val registerDeviceRequest = RegisterDeviceRequest()
                    registerDeviceRequest.push_id = token
                    registerDeviceRequest.mobile_device_id = DeviceUtil.getDeviceID(context)

                    // The callback overwrites the flag with the result. A failed request clears
                    // it, so a later call retries even with an unchanged token.
                    BaseBusiness.defaultExecute(
                        null,
                        "api/admin/register_device",
                        registerDeviceRequest
                    ) { success, _ ->

                        if (success) {
                            DebugLog.i("\n\nRegistered device!!!\n\n")
                        }
                        SharedPrefUtils.putBoolean(
                            SharedPrefUtils.PREF_REGISTERED_DEVICE,
                            success
                        )
                    }
                }
            }
            // The token is saved before the asynchronous request completes, whatever its outcome,
            // and on emulators too.
            CMUserUtils.setRegistrationId(token)
        }
    }
}
