/*
 * Opens the password-reset screen from sign-in and submits e-mails, checking the message each one
 * shows. A known address shows the server's confirmation and closes the screen. An empty address
 * and one without a domain are rejected locally with resource messages, while a well-formed
 * unknown address gets the server's own message and the screen stays open.
 */
package com.calsatec.clevvermailadmin.activities

import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest : AppTest() {
    private fun openReset(): ResetPasswordActivity {
        // launch returns the splash screen; the next activity it starts is sign-in.
        val signIn = AppDriver.next(AppDriver.launch())
        AppDriver.click(signIn, R.id.buttonForgot)
        return AppDriver.next(signIn) as ResetPasswordActivity
    }

    private fun submit(reset: ResetPasswordActivity, email: String) {
        AppDriver.type(reset, R.id.textInputEmail, email)
        AppDriver.click(reset, R.id.buttonSubmit)
    }

    @Test
    fun knownEmailShowsTheServersMessageThenCloses() {
        val reset = openReset()
        submit(reset, "anna.weber@example.com")
        AppDriver.confirmDialog("A link to reset the password has been sent to anna.weber@example.com.")
        assertTrue(reset.isFinishing)
    }

    @Test
    fun emptyBadAndUnknownEmailsShowTheirMessages() {
        val reset = openReset()
        submit(reset, "")
        AppDriver.confirmDialog(reset.getString(R.string.email_require))
        // "nobody" has no @ and is rejected before any request is sent.
        submit(reset, "nobody")
        AppDriver.confirmDialog(reset.getString(R.string.email_invalid))
        submit(reset, "nobody@example.com")
        AppDriver.confirmDialog("No admin account with the e-mail nobody@example.com.")
        // After three failures the screen is still open.
        assertFalse(reset.isFinishing)
    }
}
