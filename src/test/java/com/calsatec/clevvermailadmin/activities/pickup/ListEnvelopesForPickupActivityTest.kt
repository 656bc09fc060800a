/*
 * Holds the shared helpers the pickup tests use to reach the pickup list, find a row by its text
 * and open a row's next step, along with tests of the list itself. openPickupList signs in and
 * waits for a known row, so the other helpers can assume the list is loaded. rowOf searches only
 * the rows currently shown, and openRow clicks a row's step link and returns the screen that
 * opens. The tests check each envelope's step label and that the admin's stored pickup location is
 * preselected.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.views.CMItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signs in, taps Pickup on the main screen and waits until the list shows [code]'s row. */
internal fun openPickupList(code: String = "C0103_250305_001"): Activity {
    val main = AppDriver.signIn()
    AppDriver.click(main, R.id.button_pickup)
    val list = AppDriver.next(main)
    // Waiting for a specific row, not just any row, means a caller that passes another code waits
    // for that code's data.
    AppDriver.waitUntil { rowOf(list, code) != null }
    return list
}

/** The shown row of a list screen's recycler view that shows [text]. */
internal fun rowOf(screen: Activity, text: String): View? = AppDriver.shownRows(screen).firstOrNull { text in AppDriver.texts(it) }

/** Taps the step link (Prepare, Ready or Request signature) of [code]'s row and starts the screen it opens. */
internal fun openRow(list: Activity, code: String): Activity {
    // The step link is the content text of the row's itemView3; the !! fails the test if the row
    // is not shown.
    rowOf(list, code)!!.findViewById<CMItemView>(R.id.itemView3).viewBinding.contentText.performClick()
    return AppDriver.next(list)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class ListEnvelopesForPickupActivityTest : AppTest() {
    @Test
    fun pickupButtonListsTheEnvelopesOfThePickupLocationWithTheirStep() {
        val list = openPickupList()
        assertEquals("Hamburg Hafen", list.findViewById<TextView>(R.id.buttonLocation).text.toString())
        val steps = mapOf(
            "C0103_250305_001" to R.string.prepare_pickup, "C0103_250307_001" to R.string.prepare_pickup,
            "C0105_250303_001" to R.string.pickup_ready, "C0106_250304_001" to R.string.request_signature
        )
        // Each code's row must contain its step's label: two envelopes to prepare, one ready, and
        // one awaiting a signature.
        for ((code, step) in steps) {
            val texts = AppDriver.texts(rowOf(list, code)!!)
            assertTrue(texts.toString(), texts.contains(list.getString(step)))
        }
        assertTrue(AppDriver.texts(rowOf(list, "C0106_250304_001")!!).contains("Felix Nord"))
    }

    @Test
    fun adminsPickupLocationIsPreselectedAndAnotherPickReloads() {
        // Setting pickup_location_id to 1 makes the list open at Berlin Mitte, which has none of
        // these envelopes, so the empty message shows.
        server.store.admin(1)!!.addProperty("pickup_location_id", 1)
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.button_pickup)
        val list = AppDriver.next(main)
        AppDriver.waitUntil { list.findViewById<View>(R.id.textNoItem).isShown }
        assertEquals("Berlin Mitte", list.findViewById<TextView>(R.id.buttonLocation).text.toString())
        assertNull(rowOf(list, "C0103_250305_001"))
        // Picking Hamburg Hafen must reload the rows and hide the empty message.
        AppDriver.click(list, R.id.buttonLocation)
        AppDriver.pick("Hamburg Hafen")
        AppDriver.waitUntil { rowOf(list, "C0106_250304_001") != null }
        assertTrue(!list.findViewById<View>(R.id.textNoItem).isShown)
    }
}
