/*
 * Opens the Payments screen for Lena's customer row and checks her payment list. It then fills in
 * a new payment through the date, time and status pickers, submits it, and checks the stored
 * payment, the new first row and the cleared transaction field. The test runs in the ar-rEG
 * locale.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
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
import org.robolectric.annotation.Config
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class ListExternalPaymentsActivityTest : AppTest() {
    // A device whose language writes numbers with its own digits: the date sent takes ASCII digits.
    @Config(qualifiers = "ar-rEG")
    @Test
    fun listsTheCustomersPaymentsAndAddsOne() {
        val screen = AppDriver.customerScreen("Lena", "Payments")
        assertTrue(screen is ListExternalPaymentsActivity)
        assertEquals("lena.fischer@example.com", screen.findViewById<TextView>(R.id.contentText).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until Lena's two stored payments are shown.
        AppDriver.waitUntil { list.adapter?.itemCount == 2 }
        assertTrue(AppDriver.rows(list)[0].containsAll(listOf("PP-9QX3L22", "Refunded")))
        AppDriver.type(screen, R.id.transactionIdInputText, "PP-NEW-1")
        AppDriver.type(screen, R.id.amountInputText, "49.5")
        AppDriver.click(screen, R.id.buttonDate)
        (AppDriver.dialog() as DatePickerDialog).apply { updateDate(2025, 2, 14); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppDriver.click(screen, R.id.buttonTime)
        (AppDriver.dialog() as TimePickerDialog).apply { updateTime(14, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppDriver.click(screen, R.id.buttonStatus)
        AppDriver.pick("Transfered")
        assertTrue(AppDriver.texts(screen).containsAll(listOf("14/03/2025", "14:30", "Transfered")))
        AppDriver.click(screen, R.id.buttonSubmit)
        AppDriver.waitUntil { list.adapter?.itemCount == 3 }
        val saved = server.store.table("external_payments").last()
        // The store keeps the date as "14.03.2025 14:30" in ASCII digits and the amount 49.5 as
        // "49.50 EUR", for customer 101.
        assertEquals(listOf("101", "PP-NEW-1", "14.03.2025 14:30", "49.50 EUR", "Transfered"),
            listOf("customer_id", "transaction", "invoice_date", "brutto_total", "status").map { saved.s(it) })
        // The new payment now shows in the first row.
        assertTrue(AppDriver.rows(list)[0].contains("PP-NEW-1"))
        // The transaction field is empty again after a successful submit.
        assertEquals("", screen.findViewById<TextView>(R.id.transactionIdInputText).text.toString())
    }
}
