/*
 * Uses the signature screen outside of pickups, from the Add customer verification list. It signs
 * a contract case and checks three things: the screen finishes with RESULT_OK, a PNG was stored
 * under the case's verification folder, and the Signature row turns green once the result reaches
 * the list.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class SignOfSignatureActivityTest : AppTest() {
    /** Opens Add customer and taps the Signature row of Karl Schmidt's contract case. */
    private fun openFromAddCustomer(): Pair<Activity, Activity> {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonAddCustomer)
        val add = AppDriver.next(main)
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills only after loading, so the row index is looked up once it has rows.
        AppDriver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The Signature row is found by its text rather than a fixed position; indexOfFirst gives
        // -1 if no row has it.
        val position = AppDriver.rows(list).indexOfFirst { it.contains("Signature") }
        AppDriver.row(list, position).findViewById<View>(R.id.buttonScan).performClick()
        return add to AppDriver.next(add)
    }

    @Test
    fun signsTheVerificationSignature() {
        val (add, sign) = openFromAddCustomer()
        assertTrue(sign is SignOfSignatureActivity)
        AppDriver.drawSignature(sign, R.id.signaturePad)
        AppDriver.click(sign, R.id.buttonConfirm)
        AppDriver.waitUntil { sign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        val png = server.store.files["uploads/verification/8001/contract_8001_Signature.png"]!!
        // Bytes 1 to 3 of every PNG file's signature read "PNG", which proves an image was stored
        // but says nothing of its content.
        assertEquals("PNG", String(png, 1, 3))
        AppDriver.returnResult(add, sign)
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil {
            // A green status background on the row whose only text is Signature marks the case as
            // signed.
            AppDriver.rowViews(list).any { AppDriver.texts(it) == listOf("Signature") && shadowOf(it.findViewById<View>(R.id.textStatus).background).createdFromResId == R.drawable.circle_green }
        }
    }
}
