/*
 * Opens the pricing screen from the main menu and checks the rows it renders for two locations,
 * using data held in the test backend's store. Before signing in, the test edits one stored price
 * so that a four-digit value reaches the screen. It waits for the list's adapter, reads every row
 * in adapter order through allTexts, and compares ordered slices of that text list. Switching the
 * location installs a different adapter, and the test uses that change as its signal that the
 * second location's data has arrived.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListPricingItemsActivityTest : AppTest() {
    /** The texts of every section and row, scrolled into view one after another. */
    private fun allTexts(pricing: Activity): List<String> {
        val recycler = pricing.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView only creates view holders for rows near the visible area, so each position
        // is scrolled to and waited for before its texts are read; flatMap joins the rows in
        // adapter order. The adapter must already be set, or the !! throws.
        return (0 until recycler.adapter!!.itemCount).flatMap { position ->
            recycler.scrollToPosition(position)
            AppDriver.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
            AppDriver.texts(recycler.findViewHolderForAdapterPosition(position)!!.itemView)
        }
    }

    @Test
    fun showsTheLocationsPriceGroupsWithTheFourAccountTypes() {
        // Berlin's enterprise postbox fee: a price of a thousand or more keeps its thousands.
        server.store.root.getAsJsonObject("pricing").getAsJsonArray("1")[0].asJsonObject.getAsJsonArray("items")[0]
            .asJsonObject.getAsJsonObject("values").addProperty("5", "1,000.00")
        // The store edit must come before signing in so the screen loads the changed value.
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonPrice)
        val pricing = AppDriver.next(main)
        assertTrue(pricing is ListPricingItemsActivity)
        AppDriver.waitUntil { pricing.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        assertTrue("Berlin Mitte" in AppDriver.texts(pricing.findViewById<View>(R.id.selectLocationLayout)))
        val texts = allTexts(pricing)
        val scan = texts.indexOf("Envelope scan")
        // The slice is a row label followed by four type and price pairs, nine texts in all. The
        // expected values show whole prices as "1" and "0" while "0.50" keeps its decimals.
        assertEquals(listOf("Envelope scan", "LITE", "1", "STANDARD", "0.50", "BUSINESS", "0.25", "ENTERPRISE", "0"), texts.subList(scan, scan + 9))
        val fee = texts.indexOf("Postbox per month")
        // The slice starts after the label. The edited "1,000.00" is expected as "1,000": the
        // grouping comma stays and the ".00" is dropped.
        assertEquals(listOf("LITE", "0", "STANDARD", "9.95", "BUSINESS", "19.95", "ENTERPRISE", "1,000"), texts.subList(fee + 1, fee + 9))
        // Filtering down to the three section headers checks the order in which they appear.
        assertEquals(listOf("Postbox", "Scanning", "Handling"), texts.filter { it in listOf("Postbox", "Scanning", "Handling") })
        assertFalse("Archive service" in texts)

        // A reference to the Berlin adapter is kept so the wait below can detect, by identity
        // (!==), that a new adapter has replaced it.
        val berlin = pricing.findViewById<RecyclerView>(R.id.recyclerView).adapter
        pricing.findViewById<View>(R.id.selectLocationLayout).findViewById<View>(R.id.buttonChange).performClick()
        AppDriver.pick("Wien Zentrum")
        AppDriver.waitUntil { pricing.findViewById<RecyclerView>(R.id.recyclerView).adapter !== berlin }
        assertTrue("Wien Zentrum" in AppDriver.texts(pricing.findViewById<View>(R.id.selectLocationLayout)))
        val wien = allTexts(pricing)
        val wienScan = wien.indexOf("Umschlag scannen")
        // The Vienna rows carry a German label and their own prices, so the list is read again
        // after the switch.
        assertEquals(listOf("LITE", "1.20", "STANDARD", "0.60", "BUSINESS", "0.30", "ENTERPRISE", "0"), wien.subList(wienScan + 1, wienScan + 9))
    }
}
