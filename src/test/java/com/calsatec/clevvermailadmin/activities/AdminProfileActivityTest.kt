/*
 * Drives the admin's own profile screen against the test server held in server. openProfile signs
 * in and taps My account. openChange goes one screen further, to the password form. submit fills
 * the current, new and repeated password in that order, then taps Change. Each test then checks
 * both sides: the admin record and session map in server.store, and the session key and email kept
 * by CMUserUtils.
 */
package com.calsatec.clevvermailadmin.activities

import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminProfileActivityTest : AppTest() {
    private fun openProfile(): AdminProfileActivity {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonMyAccount)
        return AppDriver.next(main) as AdminProfileActivity
    }

    private fun openChange(): ChangeUserPasswordActivity {
        val profile = openProfile()
        AppDriver.click(profile, R.id.buttonChange)
        return AppDriver.next(profile) as ChangeUserPasswordActivity
    }

    private fun submit(change: ChangeUserPasswordActivity, current: String, new: String, repeat: String) {
        AppDriver.type(change, R.id.textInputEmail, current)
        AppDriver.type(change, R.id.textInputPassword, new)
        AppDriver.type(change, R.id.confirmPasswordText, repeat)
        AppDriver.click(change, R.id.buttonChange)
    }

    /**
     * Reads admin record 1's stored password. After a change, the session map ties the new key to
     * this record, so the value shows whether the change reached the server.
     */
    private fun annasPassword() = server.store.admin(1)!!.get("password").asString

    @Test
    fun profileShowsTheAdminAndChangesTheOwnPassword() {
        val profile = openProfile()
        assertEquals("Anna Weber", profile.findViewById<TextView>(R.id.textCustomerName).text.toString())
        assertEquals("anna.weber@example.com", profile.findViewById<TextView>(R.id.textInputEmail).text.toString())
        AppDriver.click(profile, R.id.buttonChange)
        val change = AppDriver.next(profile) as ChangeUserPasswordActivity
        assertTrue(AppDriver.texts(change).contains("[${change.getString(R.string.current_password)}]"))
        // Taken before the change because a successful change must leave a different session key,
        // still mapped to admin 1 on the server.
        val oldKey = CMUserUtils.getSessionKey()
        submit(change, "Admin123!", "Letters99", "Letters99")
        AppDriver.confirmDialog("Your password has been changed.")
        assertTrue(change.isFinishing)
        assertEquals("Letters99", annasPassword())
        assertTrue(CMUserUtils.getSessionKey() != oldKey)
        assertEquals(1, server.store.sessions[CMUserUtils.getSessionKey()])
    }

    @Test
    fun emptyOrWrongCurrentPasswordIsRefused() {
        val change = openChange()
        // The empty field is refused with the app's own string resource, while the wrong password
        // further down gets a plain text message. Neither attempt may finish the screen or alter
        // the stored password.
        submit(change, "", "Letters99", "Letters99")
        AppDriver.confirmDialog(change.getString(R.string.msg_enter_old_password))
        submit(change, "Admin999!", "Letters99", "Letters99")
        AppDriver.confirmDialog("The current password is not correct.")
        assertFalse(change.isFinishing)
        assertEquals("Admin123!", annasPassword())
    }

    @Test
    fun logoutEndsTheSessionAndShowsSignIn() {
        val profile = openProfile()
        // Logout must clear both sides: the server's session map ends up empty, CMUserUtils holds
        // no key or email, and the sign-in screen comes next.
        AppDriver.click(profile, R.id.buttonLogout)
        assertTrue(AppDriver.next(profile) is SignInActivity)
        assertTrue(server.store.sessions.isEmpty())
        assertNull(CMUserUtils.getSessionKey())
        assertNull(CMUserUtils.getEmail())
    }
}
