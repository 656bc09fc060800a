/*
 * Exercises the location handling of the list screens, mostly through the postbox list. It checks
 * which entries the location picker offers and how a pick is kept in SharedPrefUtils under
 * PREF_SELECTED_LOCATION and reused by the next list. It also covers which screens still work when
 * the admin has no location, and how an expired session leads back to sign-in. Rows arrive after a
 * screen opens, so each check waits with waitUntil instead of asserting at once.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest : AppTest() {
    private fun openPostboxes(main: Activity): ListUsersPostboxesActivity {
        AppDriver.click(main, R.id.button_postbox)
        return AppDriver.next(main) as ListUsersPostboxesActivity
    }

    /**
     * Reads the location button's label, which names the selected location or stays empty when
     * there is none.
     */
    private fun locationButton(a: Activity) = a.findViewById<TextView>(R.id.buttonLocation).text.toString()

    @Test
    fun pickedLocationIsSavedAndReloadsTheList() {
        val main = AppDriver.signIn()
        val list = openPostboxes(main)
        // With several locations the list starts on All, whose rows include customers of every
        // location.
        AppDriver.waitUntil { locationButton(list) == "All" && "Lena Fischer" in AppDriver.texts(list) }
        AppDriver.click(list, R.id.buttonLocation)
        assertEquals(listOf("All", "Berlin Mitte", "Hamburg Hafen", "Wien Zentrum"), AppDriver.entries())
        AppDriver.pick("Hamburg Hafen")
        assertEquals("Hamburg Hafen", locationButton(list))
        AppDriver.waitUntil { "Sofia Rossi" in AppDriver.texts(list) && "Lena Fischer" !in AppDriver.texts(list) }
        AppDriver.pickLocation(list, "All")
        AppDriver.waitUntil { "Lena Fischer" in AppDriver.texts(list) }
        // The stored preference still names Hamburg Hafen after All is picked, and a newly opened
        // list starts from it again.
        assertTrue(SharedPrefUtils.getString("PREF_SELECTED_LOCATION")!!.contains("Hamburg Hafen"))
        val again = openPostboxes(main)
        assertEquals("Hamburg Hafen", locationButton(again))
        AppDriver.waitUntil { "Sofia Rossi" in AppDriver.texts(again) && "Lena Fischer" !in AppDriver.texts(again) }
    }

    @Test
    fun oneLocationGetsNoAllEntry() {
        // This account has a single location, so that location is preselected and the picker
        // offers it alone, without All.
        val list = openPostboxes(AppDriver.signIn("tom.keller@example.com", "Counter2024"))
        AppDriver.waitUntil { locationButton(list) == "Berlin Mitte" }
        AppDriver.click(list, R.id.buttonLocation)
        assertEquals(listOf("Berlin Mitte"), AppDriver.entries())
    }

    @Test
    fun noLocationLeavesTheButtonEmptyAndTheListsOpen() {
        // Replacing location_ids with an empty array before sign-in leaves this admin with no
        // location at all.
        server.store.admin(2)!!.add("location_ids", com.google.gson.JsonArray())
        val main = AppDriver.signIn("tom.keller@example.com", "Counter2024")
        val list = openPostboxes(main)
        AppDriver.waitUntil { "Lena Fischer" in AppDriver.texts(list) }
        // Without a location the button label is empty, yet the postbox list still loads rows.
        assertEquals("", locationButton(list))
        AppDriver.click(main, R.id.button_incoming)
        val incoming = AppDriver.next(main)
        AppDriver.waitUntil { incoming.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0 }
        // The customer, to-do and price screens open and ask for no location.
        for (button in listOf(R.id.buttonCustomer, R.id.button_scanTodo, R.id.buttonPrice)) {
            AppDriver.click(main, button)
            AppDriver.next(main)
            // isLoading is read through the class, so it is shared by every screen; waiting for it
            // to drop lets each screen's request end before the next tap.
            AppDriver.waitUntil { !BaseActivity.isLoading }
        }
        AppDriver.click(main, R.id.button_pickup)
        val pickup = AppDriver.next(main)
        AppDriver.waitUntil { !BaseActivity.isLoading }
        AppDriver.click(pickup, R.id.buttonAdhoc)
        val adhoc = AppDriver.next(pickup)
        AppDriver.type(adhoc, R.id.textInputSearch, "C0103")
        adhoc.findViewById<TextView>(R.id.textInputSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The ad hoc pickup search, started through the IME search action, is the one place here
        // that asks for a location.
        assertEquals(adhoc.getString(R.string.msg_ask_select_location), AppDriver.dialogMessage())
    }

    @Test
    fun expiredSessionClearsTheUserAndShowsSignIn() {
        val main = AppDriver.signIn()
        // Clearing the server's sessions makes the stored key unknown, so the postbox list's first
        // request is answered as an expired session.
        server.store.sessions.clear()
        val list = openPostboxes(main)
        AppDriver.confirmDialog("Your session has expired. Please sign in again.")
        assertNull(CMUserUtils.getSessionKey())
        assertNull(CMUserUtils.getEmail())
        val signIn = AppDriver.next(list)
        assertTrue(signIn is SignInActivity)
        // The sign-in screen receives EXTRA_SESSION_TIMEOUT set to true, marking that it follows
        // an expired session.
        assertTrue(signIn.intent.getBooleanExtra(BaseActivity.EXTRA_SESSION_TIMEOUT, false))
    }
}
