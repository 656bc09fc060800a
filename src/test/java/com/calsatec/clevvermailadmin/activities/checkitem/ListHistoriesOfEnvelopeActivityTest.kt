/*
 * Drives the envelope history screen that opens from Check item, running against the stub server.
 * setUp signs in before each test and keeps the main activity. history() starts from that activity
 * on every call, searches an envelope code, taps view-history and returns the list once no dialog
 * is open. The tests check the rows shown for an envelope with two activities, the empty message
 * for an envelope with none, and deleting one activity from its detail screen, which removes it
 * from the server's table and from the refreshed list.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.views.CMHeaderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListHistoriesOfEnvelopeActivityTest : AppTest() {
    /**
     * Set again before each test. history() always starts from this activity, so a test can call
     * history() twice and get two independent lists.
     */
    private lateinit var main: Activity

    @Before
    fun setUp() {
        main = AppDriver.signIn()
    }

    /** Looks [code] up in Check item and taps "view history"; answers the history list once loaded. */
    private fun history(code: String): Activity {
        AppDriver.click(main, R.id.button_checkItem)
        val check = AppDriver.next(main)
        AppDriver.type(check, R.id.searchItemInputText, code)
        check.findViewById<TextView>(R.id.searchItemInputText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits until no dialog is open, so the search has settled before the history button is
        // tapped.
        AppDriver.waitUntil { AppDriver.dialog() == null }
        AppDriver.click(check, R.id.buttonViewHistory)
        val list = AppDriver.nextForResult(check)
        assertTrue(list is ListHistoriesOfEnvelopeActivity)
        AppDriver.waitUntil { AppDriver.dialog() == null }
        return list
    }

    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun historyListsTheActivitiesNewestFirstOrSaysNoItems() {
        val list = history("C0102_250311_001")
        // Six texts make two rows of three: the activity type, the row's "View" button and the
        // description. SCAN_ENVELOPE comes first, which is the newest-first order the test name
        // asks for.
        assertEquals(listOf("SCAN_ENVELOPE", "View", "Envelope scanned", "INCOMING", "View", "Incoming item registered"), AppDriver.texts(rows(list)))
        assertFalse(list.findViewById<View>(R.id.textNoItem).isShown)
        val empty = history("C0101_250311_001")
        // C0101_250311_001 has no history in the stub data, so the adapter holds zero items and
        // the screen shows the no_item text instead.
        assertEquals(0, rows(empty).adapter!!.itemCount)
        assertTrue(AppDriver.texts(empty).contains(empty.getString(R.string.no_item)))
    }

    @Test
    fun historyDetailShowsTheActivityAndDeletesIt() {
        val list = history("C0102_250311_001")
        // Row 0 is the SCAN_ENVELOPE activity. Its header's edit button is what opens the detail
        // screen.
        rows(list).getChildAt(0).findViewById<CMHeaderLayout>(R.id.headerLayout).viewBinding.buttonEdit.performClick()
        val detail = AppDriver.nextForResult(list)
        assertTrue(detail is HistoryDetailActivity)
        assertEquals(18, rows(detail).adapter!!.itemCount)
        assertTrue(AppDriver.texts(detail).containsAll(listOf("Activity detail", "Activity ID", "SCAN_ENVELOPE", "Allianz Versicherung",
            "Markus Braun", "Letter", "35.0", "11.03.2025 12:02", "Envelope scanned")))
        AppDriver.click(detail, R.id.buttonDelete)
        AppDriver.confirm()
        AppDriver.waitUntil { detail.isFinishing }
        // The deleted SCAN_ENVELOPE activity has id 5004 in the store, so no row with that id may
        // remain.
        assertFalse(server.store.table("histories").any { it.get("id").asInt == 5004 })
        // Hands the detail's result back to the list, which then reloads. The wait ends when only
        // the INCOMING row is left.
        AppDriver.returnResult(list, detail)
        AppDriver.waitUntil { rows(list).adapter!!.itemCount == 1 }
        assertEquals(listOf("INCOMING", "View", "Incoming item registered"), AppDriver.texts(rows(list)))
    }
}
