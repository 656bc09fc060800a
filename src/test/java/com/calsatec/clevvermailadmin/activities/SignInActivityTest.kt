/*
 * Checks the sign-in screen against the test backend. A successful password sign-in stores the
 * admin's name, ids, e-mail, session key and session time, and the backend's session table maps
 * that key to the admin id. Bad input is rejected locally in a fixed order of checks, and a wrong
 * password shows the server's message. A backend with an empty reply shows a generic error. With
 * enable_auth on, sign-in goes through the token path, and the resulting session key is accepted
 * as a Bearer header by later screens.
 */
package com.calsatec.clevvermailadmin.activities

import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.ConfigApp
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest : AppTest() {
    private fun submit(signIn: SignInActivity, email: String, password: String) {
        AppDriver.type(signIn, R.id.textInputEmail, email)
        AppDriver.type(signIn, R.id.textInputPassword, password)
        AppDriver.click(signIn, R.id.buttonLogin)
    }

    @Test
    fun signInWithPasswordKeepsTheAdminAndOpensMain() {
        val main = AppDriver.signIn()
        assertTrue(main is MainActivity)
        assertEquals("Anna Weber", CMUserUtils.getDisplayName())
        assertEquals(1, CMUserUtils.getAdminId())
        assertEquals(1, CMUserUtils.getAdminGroupId())
        assertEquals("anna.weber@example.com", CMUserUtils.getEmail())
        // The backend keeps session key to admin id, so the key the app stored belongs to admin 1.
        assertEquals(1, server.store.sessions[CMUserUtils.getSessionKey()])
        // The session time was written within the last minute, which shows it was set by this
        // sign-in.
        assertTrue(System.currentTimeMillis() - SharedPrefUtils.getLong("PREF_SESSION_TIME", 0L) < 60000)
    }

    @Test
    fun badInputShowsItsMessageAndWrongPasswordTheServers() {
        val signIn = AppDriver.next(AppDriver.launch()) as SignInActivity
        // The submissions exercise each check in turn: empty e-mail, e-mail without a domain, a
        // five-character password, then a wrong password that reaches the server.
        submit(signIn, "", "Admin123!")
        AppDriver.confirmDialog(signIn.getString(R.string.email_pass_require))
        submit(signIn, "anna.weber@", "Admin123!")
        AppDriver.confirmDialog(signIn.getString(R.string.email_invalid))
        submit(signIn, "anna.weber@example.com", "12345")
        AppDriver.confirmDialog(signIn.getString(R.string.password_length_require))
        submit(signIn, "anna.weber@example.com", "Wrong123")
        AppDriver.confirmDialog("The e-mail or password is not correct.")
        // Neither the activity nor the application may have started another screen.
        assertNull(shadowOf(signIn).nextStartedActivity ?: shadowOf(AppDriver.app).nextStartedActivity)
        assertNull(CMUserUtils.getSessionKey())
        // No session was created on the backend by any of the failed attempts.
        assertTrue(server.store.sessions.isEmpty())
    }

    @Test
    fun anEmptyAnswerShowsAnErrorAndStaysOnSignIn() {
        val signIn = AppDriver.next(AppDriver.launch()) as SignInActivity
        // A backend that answers with an empty body.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of -1 tells the JDK server that there is no body.
        empty.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        empty.start()
        try {
            // Requests from the app now go to the empty server instead of the test backend.
            ConfigApp.BASE_URL = "http://127.0.0.1:${empty.address.port}/"
            submit(signIn, "anna.weber@example.com", "Admin123!")
            AppDriver.confirmDialog(signIn.getString(R.string.unknown_error_msg))
        } finally {
            // The server is stopped in finally so its port is released even when the dialog check
            // fails.
            empty.stop(0)
        }
        assertNull(shadowOf(signIn).nextStartedActivity ?: shadowOf(AppDriver.app).nextStartedActivity)
        assertNull(CMUserUtils.getSessionKey())
    }

    @Test
    fun auth0SignInSendsItsTokenAsBearer() {
        // enable_auth set to 1 makes the app sign in through the token path.
        server.store.root.getAsJsonObject("app_version").addProperty("enable_auth", 1)
        val signIn = AppDriver.next(AppDriver.launch()) as SignInActivity
        submit(signIn, "tom.keller@example.com", "Wrong123")
        // A wrong password on this path shows the same server message and creates no session.
        AppDriver.confirmDialog("The e-mail or password is not correct.")
        assertTrue(server.store.sessions.isEmpty())
        submit(signIn, "tom.keller@example.com", "Counter2024")
        val main = AppDriver.next(signIn)
        assertTrue(main is MainActivity)
        // The session the backend keeps is the one the app holds, sent as Bearer.
        assertTrue(CMUserUtils.getEnableAuth())
        // Tom Keller is admin 2 in the backend's session table.
        assertEquals(2, server.store.sessions[CMUserUtils.getSessionKey()])
        assertEquals("Tom Keller", CMUserUtils.getDisplayName())
        assertEquals("tom.keller@example.com", CMUserUtils.getEmail())
        // A screen's request with that Bearer header is accepted: the admin's location comes back.
        AppDriver.click(main, R.id.button_postbox)
        val postboxes = AppDriver.next(main)
        // The location label only fills in if the backend accepted the Bearer request.
        AppDriver.waitUntil { postboxes.findViewById<TextView>(R.id.buttonLocation).text.toString() == "Berlin Mitte" }
    }
}
