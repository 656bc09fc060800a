/*
 * Tests the password form opened for a customer. AppDriver.customerScreen reaches it with a name
 * and an action label. submit types the new password and its repeat, taps Change and waits for a
 * dialog. It returns that dialog's message and dismisses it, so one open screen can be checked
 * with several inputs in a row.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class ChangeUserPasswordActivityTest : AppTest() {
    private fun submit(screen: Activity, password: String, repeat: String): String? {
        AppDriver.type(screen, R.id.textInputPassword, password)
        AppDriver.type(screen, R.id.confirmPasswordText, repeat)
        AppDriver.click(screen, R.id.buttonChange)
        // Waiting covers a message that appears only once a request has returned, not straight
        // after the tap.
        AppDriver.waitUntil { AppDriver.dialogMessage() != null }
        val message = AppDriver.dialogMessage()
        AppDriver.confirm()
        return message
    }

    @Test
    fun changesTheCustomersPassword() {
        val screen = AppDriver.customerScreen("Lena", "Change password")
        assertTrue(screen is ChangeUserPasswordActivity)
        assertTrue(AppDriver.texts(screen).contains("lena.fischer@example.com"))
        assertEquals("The password of lena.fischer@example.com has been changed.", submit(screen, "NewPass77", "NewPass77"))
        assertEquals("NewPass77", server.store.customer(101)!!.s("password"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun checksEmptyShortAndNotMatchingPasswords() {
        val screen = AppDriver.customerScreen("Lena", "Change password")
        assertEquals(screen.getString(R.string.msg_enter_new_password), submit(screen, "", ""))
        // Five characters fail the length check while six pass it, as the next line shows by
        // getting the repeat message instead; the minimum is therefore six.
        assertEquals(screen.getString(R.string.password_length_require), submit(screen, "12345", "12345"))
        assertEquals(screen.getString(R.string.msg_enter_re_password), submit(screen, "123456", ""))
        assertEquals(screen.getString(R.string.msg_confirm_pass_not_match), submit(screen, "123456", "123457"))
        // After four refused submissions the customer's stored password is still the seeded one
        // and the screen stays open.
        assertEquals("Customer#1", server.store.customer(101)!!.s("password"))
        assertTrue(!screen.isFinishing)
    }
}
