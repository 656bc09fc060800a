/*
 * Checks the splash screen's routing. Version and update-required fields in the backend's
 * app_version lead to an optional update dialog that continues, or a required one that only opens
 * an external view intent. A stored session key, its age and the admin group id decide between the
 * main screen and sign-in. On the way to the main screen, the to-do activity and waiting-time
 * choices are loaded into the application object.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.view.View
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {
    /**
     * Writes both fields as strings into the stored app_version object.
     */
    private fun serverVersion(version: String, required: String) =
        server.store.root.getAsJsonObject("app_version").run {
            addProperty("version", version)
            addProperty("required_update_flag", required)
        }

    @Test
    fun launcherWithoutSessionReachesSignInWithItsFieldsAndButtons() {
        val signIn = AppDriver.next(AppDriver.launch())
        assertTrue(signIn is SignInActivity)
        // Each sign-in field and button must be shown, not only present.
        for (id in listOf(R.id.textInputEmail, R.id.textInputPassword, R.id.buttonLogin, R.id.buttonForgot, R.id.buttonBoard)) {
            assertTrue(signIn.findViewById<View>(id).isShown)
        }
        assertTrue(AppDriver.texts(signIn).contains(signIn.getString(R.string.sign_in)))
    }

    @Test
    fun optionalUpdateAsksThenGoesOn() {
        serverVersion("2.2.4", "0")
        val splash = AppDriver.launch()
        AppDriver.confirmDialog(splash.getString(R.string.msg_new_version))
        assertTrue(AppDriver.next(splash) is SignInActivity)
    }

    @Test
    fun requiredUpdateStopsAtTheDialog() {
        serverVersion("2.10.0", "1")
        val splash = AppDriver.launch()
        AppDriver.confirmDialog(splash.getString(R.string.msg_new_version_require))
        // Confirming the required update starts an ACTION_VIEW intent and nothing else; the splash
        // screen stays open.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(!splash.isFinishing)
    }

    @Test
    fun liveSessionOpensMainAndTheToDoChoicesAreKept() {
        CMUserUtils.setSessionKey("key-1")
        CMUserUtils.setAdminGroupId(1)
        // A session six days old still opens the main screen.
        SharedPrefUtils.putLong("PREF_SESSION_TIME", System.currentTimeMillis() - 6 * 86400000L)
        assertTrue(AppDriver.next(AppDriver.launch()) is MainActivity)
        // The lists are read from the application object in the order the splash screen stored
        // them.
        assertEquals(listOf("All activities", "Scan envelope", "Scan item", "Trash"), AppDriver.app.activityList!!.map { it.activity_name })
        assertEquals(listOf("Any time", "Waiting 24 hours or more", "Waiting 48 hours or more"), AppDriver.app.timeList!!.map { it.hour_name })
    }

    @Test
    fun expiredOrBarredSessionGoesToSignIn() {
        CMUserUtils.setSessionKey("key-1")
        CMUserUtils.setAdminGroupId(1)
        // An eight-day-old session is refused and its key is cleared, so the cutoff lies between
        // six and eight days.
        SharedPrefUtils.putLong("PREF_SESSION_TIME", System.currentTimeMillis() - 8 * 86400000L)
        assertTrue(AppDriver.next(AppDriver.launch()) is SignInActivity)
        assertNull(CMUserUtils.getSessionKey())
        CMUserUtils.setSessionKey("key-1")
        // A group id of -1 is refused even with a fresh session time.
        CMUserUtils.setAdminGroupId(-1)
        SharedPrefUtils.putLong("PREF_SESSION_TIME", System.currentTimeMillis())
        assertTrue(AppDriver.next(AppDriver.launch()) is SignInActivity)
    }
}
