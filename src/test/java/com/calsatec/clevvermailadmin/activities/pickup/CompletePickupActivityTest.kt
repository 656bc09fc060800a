/*
 * Tests the pickup screen opened from a row's step link, in both its prepare and complete stages.
 * Preparing selects envelopes, edits the shipment address and confirms; this must set the pickup's
 * activity_flag to 1 and reopen the screen in its complete stage. A partial selection instead
 * closes the screen and flags only the picked envelopes. Completing a ready pickup edits the cost
 * and opens the signature screen; after signing, the pickup is completed and leaves the list. Each
 * test reads the store after the UI flow to check what was written.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.views.CMSelectLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.i
import stubserver.pickupEnvelopes
import stubserver.s

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class CompletePickupActivityTest : AppTest() {
    /**
     * Returns a view's text as a string; the country button is read this way too.
     */
    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun preparePickupSelectsItemsEditsTheAddressAndMarksItReady() {
        val list = openPickupList()
        val complete = openRow(list, "C0103_250305_001")
        AppDriver.waitUntil { rowOf(complete, "C0103_250307_001") != null }
        val texts = AppDriver.texts(complete)
        assertTrue(texts.contains(complete.getString(R.string.prepare_pickup)))
        // The address line joins the customer's fields with ", "; the texts are passed as the
        // assertion message so that a failure prints everything that was shown.
        assertTrue(texts.toString(), texts.contains("Sofia Rossi, Rossi Import e.K., Grosse Elbstrasse 38, 22767, Hamburg, Hamburg, Germany"))
        val selectAll = complete.findViewById<CheckBox>(R.id.buttonSelectAll)
        assertTrue(!selectAll.isChecked)
        AppDriver.click(complete, R.id.buttonSelectAll)

        // buttonChange lives inside the CMSelectLayout's binding, so it is clicked through that
        // binding rather than by id through AppDriver.
        complete.findViewById<CMSelectLayout>(R.id.addressLayout).viewBinding.buttonChange.performClick()
        AppDriver.waitUntil { complete.findViewById<View>(R.id.textInputStreet).isShown }
        assertEquals("Germany", text(complete, R.id.buttonCountry))
        AppDriver.type(complete, R.id.textInputStreet, "Neuer Wall 10")
        AppDriver.click(complete, R.id.buttonCountry)
        AppDriver.pick("Austria")
        AppDriver.click(complete, R.id.newItemButton)
        // Saving with newItemButton closes the form, and the summary must then show the new street
        // and end with the newly picked country.
        AppDriver.waitUntil { !complete.findViewById<View>(R.id.textInputStreet).isShown }
        assertTrue(AppDriver.texts(complete).any { it.contains("Neuer Wall 10") && it.endsWith("Austria") })

        AppDriver.click(complete, R.id.buttonConfirm)
        val ready = AppDriver.next(complete)
        assertTrue(ready is CompletePickupActivity)
        AppDriver.waitUntil { rowOf(ready, "C0103_250307_001") != null }
        assertTrue(AppDriver.texts(ready).contains(ready.getString(R.string.complete_pickup)))
        // After confirm, pickup 301 must have activity_flag 1 and both of its envelopes
        // prepare_pickup_flag 1. Its address must hold the new street and shipment_country 2 for
        // the picked Austria.
        val pickup = server.store.pickup(301)!!
        assertEquals(1, pickup.i("activity_flag"))
        assertEquals(listOf(1, 1), server.store.pickupEnvelopes(pickup).map { it.i("prepare_pickup_flag") })
        assertEquals("Neuer Wall 10", pickup.getAsJsonObject("address").s("shipment_street"))
        assertEquals(2, pickup.getAsJsonObject("address").i("shipment_country"))
    }

    @Test
    fun addressWithoutACountryOpensForEditingWithNoCountryPicked() {
        // With shipment_country removed, the edit form must still fill in the street and leave the
        // country button empty rather than defaulting it.
        server.store.customer(103)!!.remove("shipment_country")
        val complete = openRow(openPickupList(), "C0103_250305_001")
        AppDriver.waitUntil { rowOf(complete, "C0103_250307_001") != null }
        complete.findViewById<CMSelectLayout>(R.id.addressLayout).viewBinding.buttonChange.performClick()
        AppDriver.waitUntil { complete.findViewById<View>(R.id.textInputStreet).isShown }
        assertEquals("Grosse Elbstrasse 38", text(complete, R.id.textInputStreet))
        assertEquals("", text(complete, R.id.buttonCountry))
    }

    @Test
    fun markingPartOfThePickupClosesTheScreenAndLeavesItToPrepare() {
        val list = openPickupList()
        val complete = openRow(list, "C0103_250305_001")
        AppDriver.waitUntil { rowOf(complete, "C0103_250307_001") != null }
        val confirm = complete.findViewById<View>(R.id.buttonConfirm)
        // One tap hides Confirm and the next tap shows it again, so Confirm follows the row's
        // selection.
        rowOf(complete, "C0103_250307_001")!!.performClick()
        assertTrue(!confirm.isShown)
        rowOf(complete, "C0103_250307_001")!!.performClick()
        assertTrue(confirm.isShown)
        // Select all, then take one item off: the box follows, and the other item stays picked.
        val selectAll = complete.findViewById<CheckBox>(R.id.buttonSelectAll)
        AppDriver.click(complete, R.id.buttonSelectAll)
        // Row 0 is taken off after Select all, so only one envelope stays picked.
        AppDriver.row(complete.findViewById(R.id.recyclerView), 0).performClick()
        assertTrue(!selectAll.isChecked)
        assertTrue(confirm.isShown)
        AppDriver.click(complete, R.id.buttonConfirm)
        AppDriver.waitUntil { complete.isFinishing }
        // A partial confirm keeps activity_flag at 0 and flags only envelope 1007; envelope 1006
        // gets no prepare_pickup_flag at all, so it reads null rather than 0.
        assertEquals(0, server.store.pickup(301)!!.i("activity_flag"))
        assertEquals(1, server.store.envelope(1007)!!.i("prepare_pickup_flag"))
        assertNull(server.store.envelope(1006)!!.i("prepare_pickup_flag"))
    }

    @Test
    fun readyPickupIsCompletedWithTheCustomersSignatureAndLeavesTheList() {
        val list = openPickupList("C0105_250303_001")
        val complete = openRow(list, "C0105_250303_001")
        AppDriver.waitUntil { rowOf(complete, "C0105_250303_001") != null }
        // The stored cost of 7.5 is shown; typing 10 must recompute the cash field to 11.90, which
        // is 10 × 1.19.
        assertEquals("7.5", text(complete, R.id.textInputCostPickup))
        AppDriver.type(complete, R.id.textInputCostPickup, "10")
        assertEquals("11.90", text(complete, R.id.textInputCashPayment))
        AppDriver.click(complete, R.id.buttonConfirm)
        val sign = AppDriver.next(complete)
        assertTrue(sign is SignOfSignatureActivity)
        // The request id is read as soon as the signature screen opens, because the stored
        // signature path is named after it; activity_flag is already 2 at this point.
        val requestId = server.store.pickup(302)!!.i("adhoc_request_id")!!
        assertEquals(2, server.store.pickup(302)!!.i("activity_flag"))

        AppDriver.drawSignature(sign, R.id.signaturePad)
        AppDriver.click(sign, R.id.buttonConfirm)
        AppDriver.waitUntil { sign.isFinishing }
        AppDriver.returnResult(complete, sign)
        assertTrue(complete.isFinishing)
        AppDriver.returnResult(list, complete)
        // Waiting on both conditions means the list has reloaded and not merely emptied: the
        // completed pickup's row is gone while another row remains.
        AppDriver.waitUntil { rowOf(list, "C0105_250303_001") == null && rowOf(list, "C0103_250305_001") != null }
        val pickup = server.store.pickup(302)!!
        assertEquals(1, pickup.i("completed"))
        assertEquals("uploads/signatures/pickup_$requestId.png", pickup.s("signature_path"))
        assertEquals(1, server.store.envelope(1008)!!.i("pickup_flag"))
        // pickup_charge_fee is read as text and compared as a number within 0.001, so both "10"
        // and "10.0" pass.
        assertEquals(10.0, pickup.s("pickup_charge_fee")!!.toDouble(), 0.001)
    }
}
