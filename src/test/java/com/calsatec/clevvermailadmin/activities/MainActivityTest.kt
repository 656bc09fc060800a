/*
 * Checks the main menu's buttons and its back-press quit flow. Robolectric's shadow of the
 * activity records each started intent without opening the screen, so the test can read the target
 * class after every click. A backend flag in app_version decides whether the pickup button is
 * shown. Pressing back asks first: cancelling keeps the process alive, while confirming kills it
 * and exits the JVM, which the test catches with a temporary security manager.
 */
package com.calsatec.clevvermailadmin.activities

import android.os.Process
import android.view.View
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.checkitem.CheckItemActivity
import com.calsatec.clevvermailadmin.activities.customer.AddCustomerActivity
import com.calsatec.clevvermailadmin.activities.customer.ListCustomersActivity
import com.calsatec.clevvermailadmin.activities.pickup.ListEnvelopesForPickupActivity
import com.calsatec.clevvermailadmin.activities.receipts.ListReceiptsActivity
import com.calsatec.clevvermailadmin.activities.todo.ListToDoItemsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun everyButtonOpensItsScreen() {
        val main = AppDriver.signIn()
        // Maps each button id to the activity class it is expected to start.
        val screens = mapOf(
            R.id.button_incoming to ListIncomingItemsActivity::class.java,
            R.id.button_scanTodo to ListToDoItemsActivity::class.java,
            R.id.button_checkItem to CheckItemActivity::class.java,
            R.id.button_postbox to ListUsersPostboxesActivity::class.java,
            R.id.buttonCustomer to ListCustomersActivity::class.java,
            R.id.buttonPrice to ListPricingItemsActivity::class.java,
            R.id.buttonReceipt to ListReceiptsActivity::class.java,
            R.id.button_pickup to ListEnvelopesForPickupActivity::class.java,
            R.id.buttonMyAccount to AdminProfileActivity::class.java,
            R.id.buttonAddCustomer to AddCustomerActivity::class.java,
        )
        for ((id, screen) in screens) {
            assertTrue(main.findViewById<View>(id).isShown)
            AppDriver.click(main, id)
            // nextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun pickupButtonHidesWhenAdhocPickupIsOff() {
        // Turning the flag off before signing in lets the main screen see it when it builds its
        // buttons.
        server.store.root.getAsJsonObject("app_version").addProperty("enable_pickup_adhoc", 0)
        val main = AppDriver.signIn()
        assertFalse(main.findViewById<View>(R.id.button_pickup).isShown)
        // Only the pickup button is hidden; the receipts button next to it stays visible.
        assertTrue(main.findViewById<View>(R.id.buttonReceipt).isShown)
    }

    @Test
    fun backAsksThenQuits() {
        val main = AppDriver.signIn()
        main.onBackPressed()
        assertTrue(main.getString(R.string.msg_ask_quit_app) in AppDriver.dialogTexts())
        // Cancelling the question must not kill the process.
        AppDriver.dialog()!!.findViewById<View>(R.id.dialogButtonCancel).performClick()
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        main.onBackPressed()
        // exitProcess would end the test JVM: a security manager turns it into an exception.
        System.setSecurityManager(object : SecurityManager() {
            // The empty override allows every other permission check, so only the exit call is
            // blocked.
            override fun checkPermission(perm: Permission) {}
            // The exit status goes into the message, so the assertion below can check it.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // exit is null if confirming returned without exiting, otherwise the "exit" message that
        // carries the status.
        val exit = try {
            AppDriver.confirm()
            null
        } catch (e: SecurityException) {
            e.message
        } finally {
            // The manager is removed in finally so later tests run without it, even when the
            // assertions fail.
            System.setSecurityManager(null)
        }
        assertEquals("exit 1", exit)
        // The process kill is recorded as well as the exit with status 1.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
