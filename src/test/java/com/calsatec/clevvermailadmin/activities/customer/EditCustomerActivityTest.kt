/*
 * Tests the edit-customer screen opened from the customer list's row menu. open() waits for the
 * list and also returns a snapshot of every row's texts. row() uses that snapshot to find a
 * title's position and takes the live row view at that position. The first test changes the fee,
 * email and invoice code, saves, checks the stored values and the unchanged location, then reopens
 * the screen. The second scrolls the list down and back up to check that the invoice code field
 * stays enabled in rows whose views are reused.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.i
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class EditCustomerActivityTest : AppTest() {
    /**
     * The rows are read once, when the screen opens, so later edits on the screen do not change
     * this snapshot.
     */
    private fun open(customers: Activity): Pair<Activity, List<List<String>>> {
        val screen = AppDriver.customerMenu(customers, "Edit customer")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return screen to AppDriver.rows(list)
    }

    /**
     * Picks the first row whose first text equals the given string resource. The position comes
     * from the snapshot, the view from the live list.
     */
    private fun row(screen: Activity, rows: List<List<String>>, title: Int) =
        AppDriver.row(screen.findViewById(R.id.recyclerView), rows.indexOfFirst { it.firstOrNull() == screen.getString(title) })

    @Test
    fun changesSettingsGeneratesAnInvoiceCodeAndSavesKeepingTheLocation() {
        // A postbox id that is also another location's id (Wien Zentrum) must not move the customer.
        server.store.mainPostbox(102)!!.addProperty("postbox_id", 3)
        val customers = AppDriver.customerList("Braun")
        val (screen, rows) = open(customers)
        assertTrue(screen is EditCustomerActivity)
        // Each row is its list of texts. For example, "STANDARD" is a heading row with one text,
        // and "Charge fee", "Change", "No charge" is a title, a button and the current value.
        assertTrue(rows.containsAll(listOf(listOf("STANDARD"), listOf("Email", "markus.braun@example.com"), listOf("Charge fee", "Change", "No charge"),
            listOf("Primary location", "Change", "Berlin Mitte"), listOf("Time zone", "Change", "(UTC+01:00) Berlin"), listOf("Invoice code"))))
        row(screen, rows, R.string.charge_fee).findViewById<View>(R.id.buttonChange).performClick()
        AppDriver.pick(screen.getString(R.string.charge))
        row(screen, rows, R.string.email).findViewById<TextView>(R.id.textInputContent).setText("m.braun@example.com")
        val code = row(screen, rows, R.string.invoice_code)
        code.findViewById<View>(R.id.buttonGenerateCode).performClick()
        val field = code.findViewById<TextView>(R.id.textInputContent)
        // The generated code arrives later, so the test waits until the field is no longer empty.
        AppDriver.waitUntil { field.text.isNotEmpty() }
        AppDriver.click(screen, R.id.buttonSave)
        // Saving asks for two confirmations in a row.
        AppDriver.confirm()
        AppDriver.confirm()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // The stored invoice code must equal the code shown on screen.
        assertEquals(field.text.toString(), server.store.customer(102)!!.s("invoice_code"))
        assertEquals(1, server.store.customer(102)!!.i("charge_fee_flag"))
        // location_id stays 1 even though postbox_id was set to 3 above.
        assertEquals(1, server.store.mainPostbox(102)!!.i("location_id"))
        AppDriver.returnResult(customers, screen)
        AppDriver.waitUntil { "m.braun@example.com" in AppDriver.texts(customers) }
        // Reopening reads the saved values back, so the new fee and code show.
        val (_, again) = open(customers)
        assertTrue(again.containsAll(listOf(listOf("Charge fee", "Change", "Charge"), listOf("Invoice code", field.text.toString()))))
    }

    @Test
    fun invoiceCodeStaysTypeableInARowReusedWhileScrolling() {
        val (screen, _) = open(AppDriver.customerList("Braun"))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val readOnly = listOf(screen.getString(R.string.partner_code), screen.getString(R.string.google_click_id))
        val seen = mutableSetOf<String>()
        // Scrolling down and up again reuses the read-only rows' holders: the invoice code stays typeable.
        for (dy in List(12) { list.height / 3 } + List(12) { -list.height / 3 }) {
            list.scrollBy(0, dy)
            for (row in AppDriver.shownRows(screen)) {
                val title = AppDriver.texts(row).firstOrNull() ?: continue
                // Rows without a text field are skipped.
                val field = row.findViewById<View>(R.id.textInputContent) ?: continue
                if (title == screen.getString(R.string.invoice_code)) assertTrue(field.isEnabled)
                seen.add(title)
            }
        }
        // Requires the read-only rows to have been seen at all, so the enabled check actually ran
        // alongside them. The message lists the titles seen if it fails.
        assertTrue(seen.toString(), seen.containsAll(readOnly + screen.getString(R.string.invoice_code)))
    }
}
