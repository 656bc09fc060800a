/*
 * Completes a pickup that is waiting for a signature directly from its list row. The signature
 * screen must refuse to confirm while the pad is empty, including after a drawn signature is
 * cleared, and must write nothing to the store. A real signature then completes pickup 303, flags
 * its envelope and removes the row from the reloaded list.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.i

/** SignOfSignatureActivity in pickup mode (sign-off type 1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class PickupSignatureTest : AppTest() {
    @Test
    fun pickupWaitingForASignatureIsSignedOffFromItsRow() {
        val list = openPickupList("C0106_250304_001")
        val sign = openRow(list, "C0106_250304_001")
        assertTrue(sign is SignOfSignatureActivity)

        AppDriver.click(sign, R.id.buttonConfirm)
        assertEquals(sign.getString(R.string.msg_ask_sign_off), AppDriver.dialogMessage())
        AppDriver.dialog()!!.dismiss()
        AppDriver.drawSignature(sign, R.id.signaturePad)
        // A cleared pad must count as no signature, so confirming asks for one again.
        AppDriver.click(sign, R.id.buttonClear)
        AppDriver.click(sign, R.id.buttonConfirm)
        assertEquals(sign.getString(R.string.msg_ask_sign_off), AppDriver.dialogMessage())
        AppDriver.dialog()!!.dismiss()
        assertFalse(sign.isFinishing)
        // Nothing has reached the store yet, so completed is still null.
        assertEquals(null, server.store.pickup(303)!!.i("completed"))

        AppDriver.drawSignature(sign, R.id.signaturePad)
        AppDriver.click(sign, R.id.buttonConfirm)
        AppDriver.waitUntil { sign.isFinishing }
        AppDriver.returnResult(list, sign)
        AppDriver.waitUntil { rowOf(list, "C0106_250304_001") == null && rowOf(list, "C0103_250305_001") != null }
        assertEquals(1, server.store.pickup(303)!!.i("completed"))
        assertEquals(1, server.store.envelope(1009)!!.i("pickup_flag"))
        // Signing pickup 303 flags envelope 1009 and leaves envelope 1008, which belongs to
        // another pickup, without a completed_date.
        assertNull(server.store.envelope(1008)!!.i("completed_date"))
    }
}
