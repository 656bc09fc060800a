/*
 * Tests the customer list screen against the stub server. choose() applies one filter and waits
 * until the list shows the expected number of rows. The tests cover the location, status and
 * account type filters with search, paging that recovers after a failed page, the row menu that
 * opens each customer screen (with fewer entries for enterprise users), and the "More info"
 * record.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.ChangeUserPasswordActivity
import com.calsatec.clevvermailadmin.activities.checkitem.HistoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListCustomersActivityTest : AppTest() {
    /**
     * Counts the adapter's items. It throws if the list has no adapter.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /**
     * The location button has its own picker helper. The other filters open a list of entries and
     * pick one by its text.
     */
    private fun choose(a: Activity, button: Int, entry: String, count: Int) {
        if (button == R.id.buttonLocation) {
            AppDriver.pickLocation(a, entry)
        } else {
            AppDriver.click(a, button)
            AppDriver.pick(entry)
        }
        AppDriver.waitUntil { rows(a) == count }
    }

    @Test
    fun listsCustomersOfThePickedLocationWithSearchAndFilters() {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonCustomer)
        val screen = AppDriver.next(main)
        assertTrue(screen is ListCustomersActivity)
        // The list opens with the first page of all locations' customers.
        AppDriver.waitUntil { rows(screen) == 6 }
        assertEquals("All", screen.findViewById<TextView>(R.id.buttonLocation).text.toString())
        // The Berlin Mitte location narrows the list from 6 customers to 2.
        choose(screen, R.id.buttonLocation, "Berlin Mitte", 2)
        assertTrue(AppDriver.texts(screen).containsAll(listOf("C0101", "Lena Fischer", "lena.fischer@example.com")))
        choose(screen, R.id.buttonAcctStatus, "Deleted", 1)
        // Choosing the Deleted status leaves the hide-deleted box unchecked.
        assertTrue(!screen.findViewById<CheckBox>(R.id.buttonHideDeleted).isChecked)
        assertTrue(AppDriver.texts(screen).contains("Jonas Becker"))
        // Choosing "None" (and "NONE" for account type below) clears that filter and brings the
        // earlier counts back.
        choose(screen, R.id.buttonAcctStatus, "None", 2)
        choose(screen, R.id.buttonLocation, "All", 6)
        choose(screen, R.id.buttonAccountType, "Enterprise main", 1)
        assertTrue(AppDriver.texts(screen).contains("Petra Nord"))
        choose(screen, R.id.buttonAccountType, "NONE", 6)
        // The lowercase search "rossi" still finds Sofia Rossi.
        AppDriver.type(screen, R.id.searchText, "rossi")
        screen.findViewById<TextView>(R.id.searchText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.waitUntil { rows(screen) == 1 }
        assertTrue(AppDriver.texts(screen).contains("Sofia Rossi"))
    }

    @Test
    fun pagesOnScroll() {
        val seed = server.store.customer(102)!!
        // Adds 15 copies of customer 102 with ids 301 to 315, codes C0301 to C0315 and their own
        // emails, which gives 21 customers in all.
        for (id in 301..315) server.store.table("customers").add(seed.deepCopy().apply {
            addProperty("customer_id", id); addProperty("customer_code", "C0$id"); addProperty("email", "c$id@example.com")
        })
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonCustomer)
        val screen = AppDriver.next(main)
        // The first page holds 15 of the 21 customers.
        choose(screen, R.id.buttonLocation, "All", 15)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The next page fails while the backend is out of reach; the user scrolls to the end again.
        backendDown { list.scrollBy(0, 100000); AppDriver.confirm() }
        // Scrolling away and back to the end asks for the page again. The 6 remaining customers
        // bring the list to 21 rows.
        list.scrollBy(0, -100000)
        list.scrollBy(0, 100000)
        AppDriver.waitUntil { rows(screen) == 21 }
    }

    @Test
    fun rowMenuOpensEachCustomerScreenAndEnterpriseUsersGetFewerEntries() {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonCustomer)
        val screen = AppDriver.next(main)
        choose(screen, R.id.buttonLocation, "Berlin Mitte", 2)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Opens row 0's menu each time it is called and returns the entries shown.
        fun menu(): List<String> {
            AppDriver.row(list, 0).findViewById<View>(R.id.buttonEdit).performClick()
            return AppDriver.entries()
        }
        // mapOf keeps insertion order, so the keys give the menu's expected order.
        val expected = mapOf("More info" to HistoryDetailActivity::class.java, "Payments" to ListExternalPaymentsActivity::class.java,
            "Edit customer" to EditCustomerActivity::class.java, "Change password" to ChangeUserPasswordActivity::class.java)
        assertEquals(expected.keys.toList(), menu())
        for ((entry, cls) in expected) {
            // Picking an entry closes the menu, so it is reopened before each pick.
            menu()
            AppDriver.pick(entry)
            assertEquals(cls, AppDriver.next(screen).javaClass)
        }
        // The same row shows an enterprise user next, then a standard customer again.
        AppDriver.type(screen, R.id.searchText, "Felix")
        choose(screen, R.id.buttonLocation, "All", 1)
        assertEquals(listOf("More info"), menu())
        AppDriver.type(screen, R.id.searchText, "Braun")
        choose(screen, R.id.buttonLocation, "All", 1)
        assertEquals(expected.keys.toList(), menu())
    }

    @Test
    fun moreInfoShowsTheCustomersRecord() {
        val info = AppDriver.customerScreen("Petra", "More info")
        assertTrue(info is HistoryDetailActivity)
        assertTrue(AppDriver.texts(info).contains(info.getString(R.string.customer_details)))
        val rows = AppDriver.rows(info.findViewById(R.id.recyclerView))
        // The record has 21 rows.
        assertEquals(21, rows.size)
        assertTrue(rows.containsAll(listOf(listOf("Name", "Petra Nord"), listOf("Open balance due", "310.00"),
            listOf("Account type", "Enterprise main"), listOf("Country", "Germany"), listOf("Number of received items", "1"))))
        // The delete button stays hidden on a customer record.
        assertTrue(!info.findViewById<View>(R.id.buttonDelete).isShown)
    }
}
