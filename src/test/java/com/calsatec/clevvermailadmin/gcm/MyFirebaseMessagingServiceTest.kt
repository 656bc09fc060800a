/*
 * Robolectric tests of the Firebase messaging service. A notification message must post a
 * notification that opens the main screen, and a data-only message must post none. New tokens must
 * register the device with the stub server, except when the same token is already registered, no
 * session exists or the build looks like an emulator. setUp fixes the device's ANDROID_ID so that
 * device and pushId find the row the app registers.
 */
package com.calsatec.clevvermailadmin.gcm

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.activities.MainActivity
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest : AppTest() {

    @Before
    fun setUp() {
        // The app's registrations send this ID as mobile_device_id.
        Settings.Secure.putString(AppDriver.app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
    }

    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    /**
     * The devices row for this device, or null before it registers.
     */
    private fun device() = server.store.table("devices").firstOrNull { it.get("mobile_device_id").asString == "device-7" }

    /**
     * The stored push_id, or null when the row or the value is missing or JSON null.
     */
    private fun pushId() = device()?.get("push_id")?.takeIf { !it.isJsonNull }?.asString

    @Test
    fun notificationMessagePostsANotificationThatOpensMain() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val notificationManager = AppDriver.app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(notificationManager)
        // Setting "gcm.n.e" to "1" makes Firebase treat the bundle as a notification message
        // carrying gcm.n.title and gcm.n.body.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "New mail", "gcm.n.body" to "A parcel came in"))
        val notification = manager.allNotifications.single()
        assertEquals("1", notification.channelId)
        assertEquals("New mail", shadowOf(notification).contentTitle)
        assertEquals("A parcel came in", shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // A message without a title falls back to "Mail Admin". Exactly one notification is left,
        // so the second replaces the first.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "No title"))
        assertEquals("Mail Admin", shadowOf(manager.allNotifications.single()).contentTitle)
        notificationManager.cancelAll()
        // A data-only message posts nothing.
        service.onMessageReceived(message("envelope_id" to "1001"))
        assertTrue(manager.allNotifications.isEmpty())
    }

    @Test
    fun deviceRegistersAfterSignInAndOnNewTokensWithTheSkips() {
        AppDriver.signIn()
        AppDriver.waitUntil { device() != null }
        // Signing in registers the device for admin 1.
        assertEquals(1, device()!!.get("admin_id").asInt)
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("token-A")
        AppDriver.waitUntil { pushId() == "token-A" && SharedPrefUtils.getBoolean("PREF_REGISTERED_DEVICE", false) }
        // The same token again while registered, twice: nothing is sent and the flag stays.
        device()!!.addProperty("push_id", "kept")
        service.onNewToken("token-A")
        service.onNewToken("token-A")
        assertTrue(SharedPrefUtils.getBoolean("PREF_REGISTERED_DEVICE", false))
        // Without a session, or on an emulator, nothing is sent; the token is still kept.
        CMUserUtils.setSessionKey(null)
        service.onNewToken("token-B")
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator")
        CMUserUtils.setSessionKey(server.store.sessions.keys.first())
        service.onNewToken("token-C")
        // A request sent by mistake would answer on another thread: give it time to land.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("kept", pushId())
        // Each token is still saved locally, and the last one is token-C.
        assertEquals("token-C", CMUserUtils.getRegistrationId())
    }
}
