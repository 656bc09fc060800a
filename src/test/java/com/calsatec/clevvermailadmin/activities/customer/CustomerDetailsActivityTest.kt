/*
 * Opens the customer details screen from the email link in the first row of the customer list
 * searched for "Lena". It checks the header texts, that the five section headings appear once each
 * and in order, and a few sample rows.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.view.View
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerDetailsActivityTest : AppTest() {
    @Test
    fun theEmailLinkShowsTheHeaderAndFiveSections() {
        val customers = AppDriver.customerList("Lena")
        // The tap goes to the content text inside the row's email view.
        AppDriver.row(customers.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.emailVIew).findViewById<View>(R.id.contentText).performClick()
        val details = AppDriver.next(customers)
        assertTrue(details is CustomerDetailsActivity)
        // Waits for the customer code, so the details have loaded before the rows are read.
        AppDriver.waitUntil { AppDriver.texts(details).contains("C0101") }
        assertTrue(AppDriver.texts(details).containsAll(listOf("Lena Fischer", "Fischer Design GmbH", "lena.fischer@example.com", "Activated")))
        val rows = AppDriver.rows(details.findViewById(R.id.recyclerView))
        val sections = listOf(R.string.current_invoicing_details, R.string.shipping_information, R.string.invoicing_information,
            R.string.customer_information, R.string.activation_information).map { details.getString(it).uppercase() }
        // Compared in upper case, so the test passes however a heading is capitalised. The filter
        // keeps only heading rows, so the assertion requires each heading exactly once and in this
        // order.
        assertEquals(sections, rows.map { it[0].uppercase() }.filter { it in sections })
        assertTrue(rows.contains(listOf(details.getString(R.string.forwarding_street), "Torstrasse 112")))
        assertTrue(rows.contains(listOf(details.getString(R.string.cust_invoice_code), "C0101-2403-001")))
        // The shipping handling row must appear exactly once.
        assertEquals(1, rows.count { it.firstOrNull() == details.getString(R.string.shipping_handling) })
        assertTrue(rows.any { it.firstOrNull() == "Current total" })
    }
}
