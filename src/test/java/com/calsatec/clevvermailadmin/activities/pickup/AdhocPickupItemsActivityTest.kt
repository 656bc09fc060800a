/*
 * Drives the ad-hoc pickup screens end to end under Robolectric, checking the results in the stub
 * server's store. The two top-level helpers open the ad-hoc screen from the pickup list and run a
 * customer search, and the test class builds on them. One test picks items, enters cash, signs,
 * and then reads back the written adhoc_pickups record and the envelope flags. The other feeds
 * scanned codes into the search field and checks which ones are accepted. Each screen is reached
 * from the one before through AppDriver.next, so the steps must run in the order shown.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.activities.checkitem.ScanQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.availableForPickup
import stubserver.i
import stubserver.s

/** Opens the ad-hoc pickup from the pickup list, searches [customer] and picks its item [code]. */
internal fun adhocItemPicked(customer: String = "C0103", code: String = "C0103_250312_001"): Activity {
    val list = openPickupList()
    AppDriver.click(list, R.id.buttonAdhoc)
    val adhoc = AppDriver.next(list)
    searchCustomer(adhoc, customer)
    // The rows appear only after the search, so the tap must wait until the code's row is shown;
    // tapping it selects that item.
    AppDriver.waitUntil { rowOf(adhoc, code) != null }
    rowOf(adhoc, code)!!.performClick()
    return adhoc
}

/** Types [text] into the search field and presses the keyboard's search key. */
internal fun searchCustomer(adhoc: Activity, text: String) {
    AppDriver.type(adhoc, R.id.textInputSearch, text)
    adhoc.findViewById<EditText>(R.id.textInputSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class AdhocPickupItemsActivityTest : AppTest() {
    @Test
    fun adhocPickupHandsTheSelectedItemsOverWithCashAndSignature() {
        // A second item of the customer's: "Select all" ticks both rows, a tap takes this one off.
        server.store.table("envelopes").add(server.store.envelope(1014)!!.deepCopy().apply {
            // The copy keeps every other property of envelope 1014, so both envelopes show for
            // C0103 at the same place; only the id and the code differ.
            addProperty("id", 1015); addProperty("envelope_code", "C0103_250313_001")
        })
        val list = openPickupList()
        AppDriver.click(list, R.id.buttonAdhoc)
        val adhoc = AppDriver.next(list)
        searchCustomer(adhoc, "C0103")
        AppDriver.waitUntil { rowOf(adhoc, "C0103_250313_001") != null }
        AppDriver.click(adhoc, R.id.buttonSelectAll)
        // ticked() reads the check icon's drawable on the first two rows and returns the first
        // text, the code, of each ticked row; the result is sorted below because the row order is
        // not asserted.
        fun ticked() = (0..1).map { AppDriver.row(adhoc.findViewById(R.id.recyclerView), it) }.filter {
            shadowOf(it.findViewById<View>(R.id.iconCheck).background).createdFromResId == R.drawable.ic_baseline_circle_checked
        }.map { AppDriver.texts(it)[0] }
        assertEquals(listOf("C0103_250312_001", "C0103_250313_001"), ticked().sorted())
        // Tapping 1015's row off must leave only 1014 ticked and must also clear the Select all
        // box.
        rowOf(adhoc, "C0103_250313_001")!!.performClick()
        assertEquals(listOf("C0103_250312_001"), ticked())
        assertTrue(!adhoc.findViewById<CheckBox>(R.id.buttonSelectAll).isChecked)
        // The stored record below must carry location_id 2 for this shown location.
        assertEquals("Hamburg Hafen", adhoc.findViewById<TextView>(R.id.buttonLocation).text.toString())
        AppDriver.click(adhoc, R.id.buttonConfirm)
        val confirm = AppDriver.next(adhoc)
        assertTrue(confirm is ConfirmAdhocPickupActivity)
        // The screen shows the cost as "1.00"; the record below stores it as "1.0", next to the
        // typed cash of 1.19.
        assertTrue(AppDriver.texts(confirm).containsAll(listOf("C0103", "Sofia Rossi", "1.00")))
        AppDriver.type(confirm, R.id.textInputCashPayment, "1.19")
        // The check box must be ticked before Sign off, or the screen asks for the tick instead,
        // as ConfirmAdhocPickupActivityTest shows.
        AppDriver.click(confirm, R.id.buttonCheck)
        AppDriver.click(confirm, R.id.buttonSignOff)
        val sign = AppDriver.next(confirm)
        AppDriver.drawSignature(sign, R.id.signaturePad)
        AppDriver.click(sign, R.id.buttonConfirm)
        AppDriver.waitUntil { sign.isFinishing }
        // Results are handed back innermost first: the signature screen to confirm, then confirm
        // to the ad-hoc screen, which must then be finishing.
        AppDriver.returnResult(confirm, sign)
        AppDriver.returnResult(adhoc, confirm)
        assertTrue(adhoc.isFinishing)

        val record = server.store.table("adhoc_pickups").single()
        // Customer C0103 is stored as id 103, and envelope_ids holds only 1014 because 1015 was
        // taken off.
        assertEquals(listOf("103", "2", "1014", "1.0", "1.19"),
            listOf("customer_id", "location_id", "envelope_ids", "cost_of_pickup", "cash_payment_pickup").map { record.s(it) })
        assertEquals(1, server.store.envelope(1014)!!.i("pickup_flag"))
        // Only the picked item is flagged, so 1015 stays available for customer 103 at location 2.
        assertEquals(listOf(1015), server.store.availableForPickup(103, 2).map { it.i("id") })
    }

    @Test
    fun scannedCustomerCodesAreReadAsFiveCharactersOrCIdXY() {
        val list = openPickupList()
        AppDriver.click(list, R.id.buttonAdhoc)
        val adhoc = AppDriver.next(list)
        val search = adhoc.findViewById<EditText>(R.id.textInputSearch)
        // scan() taps the search field's right edge, which must start ScanQRCodeActivity, and
        // hands the given code back as that screen's RESULT_OK.
        fun scan(code: String) {
            val t = SystemClock.uptimeMillis()
            val x = search.right - 1f
            // An ACTION_UP at x = right − 1 and half the height lands inside the field at its
            // right end, where the test expects the scan trigger.
            search.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, search.height / 2f, 0))
            val scanIntent = shadowOf(adhoc).nextStartedActivity
            assertEquals(ScanQRCodeActivity::class.java.name, scanIntent.component!!.className)
            AppDriver.returnResult(adhoc, scanIntent, Activity.RESULT_OK, Intent().putExtra(ScanQRCodeActivity.EXTRA_QR_RESULT, code))
        }

        // The longer code must fill the search with "103" and still find the customer's item; a
        // bare five-character code is kept as typed.
        scan("C0103_250312_7")
        assertEquals("103", search.text.toString())
        AppDriver.waitUntil { rowOf(adhoc, "C0103_250312_001") != null }
        scan("C0103")
        assertEquals("C0103", search.text.toString())
        AppDriver.waitUntil { rowOf(adhoc, "C0103_250312_001") != null }
        // A cut-off code and a code with a non-digit after C must both raise the format message;
        // the dialog is dismissed so the next scan starts clear.
        for (bad in listOf("C0103_2503", "CX12_1_2")) {
            scan(bad)
            assertEquals(adhoc.getString(R.string.msg_env_code_format), AppDriver.dialogMessage())
            AppDriver.dialog()!!.dismiss()
        }
    }
}
