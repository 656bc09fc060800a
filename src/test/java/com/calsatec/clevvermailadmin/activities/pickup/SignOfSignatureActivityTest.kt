package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SignOfSignatureActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppDriver.startServer()
        AppDriver.grantPermissions()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens Add customer and taps the Signature row of Karl Schmidt's contract case. */
    private fun openFromAddCustomer(): Pair<Activity, Activity> {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonAddCustomer)
        val add = AppDriver.next(main)
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val position = AppDriver.rows(list).indexOfFirst { it.contains("Signature") }
        AppDriver.row(list, position).findViewById<View>(R.id.buttonScan).performClick()
        return add to AppDriver.next(add)
    }

    /** The user draws a stroke across the pad. */
    private fun draw(pad: View) {
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        for (i in 1..10) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20f + i * 15, 20f + i * 8, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170f, 100f, 0))
    }

    @Test
    fun anEmptyPadAsksForTheSignature() {
        val (_, sign) = openFromAddCustomer()
        assertTrue(sign is SignOfSignatureActivity)
        AppDriver.click(sign, R.id.buttonConfirm)
        val dialog = AppDriver.dialog()!!
        assertEquals(sign.getString(R.string.msg_ask_sign_off), dialog.findViewById<TextView>(R.id.textMessage).text.toString())
        assertTrue(!sign.isFinishing)
    }

    @Test
    fun signsTheVerificationSignature() {
        val (add, sign) = openFromAddCustomer()
        draw(sign.findViewById(R.id.signaturePad))
        AppDriver.click(sign, R.id.buttonConfirm)
        AppDriver.waitUntil { sign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        val png = server.store.files["uploads/verification/8001/contract_8001_Signature.png"]!!
        assertEquals("PNG", String(png, 1, 3))
        AppDriver.returnResult(sign, add)
        val list = add.findViewById<RecyclerView>(R.id.recyclerView)
        AppDriver.waitUntil {
            AppDriver.rowViews(list).any { AppDriver.texts(it) == listOf("Signature") && shadowOf(it.findViewById<View>(R.id.textStatus).background).createdFromResId == R.drawable.circle_green }
        }
    }
}
