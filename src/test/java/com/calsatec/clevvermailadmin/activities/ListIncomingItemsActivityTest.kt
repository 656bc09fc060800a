/*
 * Drives the incoming items screen, which lists the selected location's envelopes page by page and
 * holds a form for adding one. open signs in, taps Incoming and keeps the screen in screen, from
 * which rows and count read. pickReceiver chooses a receiver through the To field's suggestion
 * popup. addEnvelopes seeds extra records in the server's envelopes table before a test opens the
 * screen. The tests cover the sender and receiver filters, location changes, paging, the type and
 * unit pickers, the add form's checks, a stored item and the links out of a row.
 */
package com.calsatec.clevvermailadmin.activities

import android.app.Activity
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.checkitem.CheckItemActivity
import com.calsatec.clevvermailadmin.activities.customer.CustomerDetailsActivity
import com.calsatec.clevvermailadmin.views.CMHeaderLayout
import com.calsatec.clevvermailadmin.views.CMItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.obj
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListIncomingItemsActivityTest : AppTest() {
    /**
     * Set by open, which every test calls first; rows and count fail until then.
     */
    private lateinit var screen: Activity
    /**
     * Getters, so each use reads the current view and adapter.
     */
    private val rows get() = screen.findViewById<RecyclerView>(R.id.recyclerView)
    private val count get() = rows.adapter!!.itemCount

    /** Signs in, taps Incoming on the main screen and waits for the first page of rows. */
    private fun open() {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.button_incoming)
        screen = AppDriver.next(main)
        AppDriver.waitUntil { count > 0 }
    }

    /** Types [term] into "To", lets the typing pause pass, and taps the suggestion [label]. */
    private fun pickReceiver(term: String, label: String) {
        val to = screen.findViewById<TextView>(R.id.textInputToCustomer)
        // The screen is in front: its window is shown and has the focus, and the tapped field too.
        val root = screen.window.decorView.javaClass.getMethod("getViewRootImpl").invoke(screen.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(root, true)
        root.javaClass.getMethod("windowFocusChanged", Boolean::class.java).invoke(root, true)
        to.requestFocus()
        to.text = term
        // Advances the paused main looper clock by 800 ms, so the typing pause passes and the
        // suggestion request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // Waits until the newest popup holds exactly one row, the single suggestion for the term.
        AppDriver.waitUntil { (shadowOf(AppDriver.app).latestPopupWindow?.contentView as ListView?)?.childCount == 1 }
        val list = shadowOf(AppDriver.app).latestPopupWindow!!.contentView as ListView
        assertEquals(listOf(label), AppDriver.texts(list))
        // Selects the suggestion as a tap would; idle then runs the work that the selection posts.
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Adds n envelopes to postbox 201, with ids and codes counting up from from; for example,
     * addEnvelopes(20, 2000) adds ids 2000 to 2019.
     */
    private fun addEnvelopes(n: Int, from: Int) = repeat(n) {
        server.store.table("envelopes").add(obj("id" to from + it, "envelope_code" to "X${from + it}", "postbox_id" to 201,
            "from_customer_name" to "Sender ${from + it}", "type_id" to "1", "weight" to 10.0, "storage" to 2))
    }

    @Test
    fun listShowsThePickedLocationsItemsFilteredBySender() {
        open()
        // The seeded data gives the opening location 8 items, and the sender filter "bank" leaves
        // one of them.
        assertEquals(8, count)
        assertTrue(AppDriver.texts(rows).containsAll(listOf("C0102_250309_001", "IKEA Deutschland", "Markus Braun")))
        AppDriver.type(screen, R.id.textInputFromCustomer, "bank")
        AppDriver.click(screen, R.id.buttonSearch)
        AppDriver.waitUntil { count == 1 }
        assertTrue(AppDriver.texts(rows).containsAll(listOf("C0101_250311_001", "Deutsche Bank AG", "Lena Fischer")))
        AppDriver.click(screen, R.id.buttonLocation)
        AppDriver.pick("Hamburg Hafen")
        AppDriver.waitUntil { count == 5 }
        assertTrue(AppDriver.texts(rows).contains("Hamburg Port Authority"))
        // A location change also clears the sender filter, and the list shows the 5 items of
        // Hamburg Hafen.
        assertEquals("", screen.findViewById<TextView>(R.id.textInputFromCustomer).text.toString())
    }

    @Test
    fun aLocationPickedWhileAPageLoadsShowsThatLocationsItems() {
        open()
        // Remembered so the opening location can be picked again.
        val first = (screen as BaseActivity<*>).selectedLocation!!.location_name!!
        // The backend answers only after the user has picked Hamburg and, while it loads, the
        // first location again.
        synchronized(server.store) {
            AppDriver.click(screen, R.id.buttonLocation)
            AppDriver.pick("Hamburg Hafen")
            AppDriver.click(screen, R.id.buttonLocation)
            AppDriver.pick(first)
        }
        AppDriver.waitUntil { !BaseActivity.isLoading }
        assertEquals(8, count)
    }

    @Test
    fun scrollingLoadsPagesOfFifteenUntilAShortPage() {
        // 20 more envelopes on postbox 201 raise the opening location's total from 8 to 28, which
        // pages of 15 split into 15 and 13.
        addEnvelopes(20, 2000)
        open()
        assertEquals(15, count)
        // The next page fails while the backend is out of reach; the user scrolls to the end again.
        backendDown { rows.scrollBy(0, 100000); AppDriver.confirm() }
        // Scrolling away and back to the end asks for the second page again; this time it succeeds
        // and brings 13 rows.
        rows.scrollBy(0, -100000)
        rows.scrollBy(0, 100000)
        AppDriver.waitUntil { count == 28 }
        // A page of 13 (< 15) was the last one: later records are not asked for by scrolling on.
        addEnvelopes(5, 3000)
        rows.scrollBy(0, 100000)
        shadowOf(Looper.getMainLooper()).idle()
        // pageIndex stays at 2 and the count at 28, so the 5 records added after the short page
        // are never requested.
        assertEquals(2, BaseActivity.pageIndex)
        assertEquals(28, count)
    }

    @Test
    fun typingInToSuggestsPostboxesAndThePickFiltersByReceiver() {
        open()
        pickReceiver("braun", "C0102 - Markus Braun")
        assertEquals("C0102 - Markus Braun", screen.findViewById<TextView>(R.id.textInputToCustomer).text.toString())
        AppDriver.click(screen, R.id.buttonSearch)
        // The receiver filter leaves the three items addressed to postbox C0102.
        AppDriver.waitUntil { count == 3 }
        assertTrue(AppDriver.texts(rows).containsAll(listOf("C0102_250309_001", "Markus Braun")))
        assertFalse(AppDriver.texts(rows).contains("Lena Fischer"))
    }

    @Test
    fun envelopeTypeAndUnitsAreChosenFromLists() {
        // A type row for location 2, which is Hamburg Hafen, is added first; it must appear only
        // once that location is picked, so types are loaded per location.
        server.store.table("envelope_types").add(obj("ActualValue" to "9", "LabelValue" to "Freight", "Alias02" to "Package", "location_id" to 2))
        open()
        val dims = screen.findViewById<android.view.View>(R.id.dimensionLayout)
        // The dimension fields stay hidden for letters and appear once Package is chosen.
        assertFalse(dims.isShown)
        AppDriver.click(screen, R.id.buttonType)
        AppDriver.waitUntil { AppDriver.dialog()?.findViewById<ListView>(R.id.listView) != null }
        assertTrue(AppDriver.dialogTexts().containsAll(listOf("Letter", "Large letter", "Registered letter", "Package")))
        AppDriver.pick("Package")
        assertTrue(dims.isShown)
        assertEquals("Package", screen.findViewById<TextView>(R.id.buttonType).text.toString())
        AppDriver.click(screen, R.id.buttonWeightUnit)
        AppDriver.pick("oz")
        AppDriver.click(screen, R.id.buttonDimensionUnit)
        AppDriver.pick("inch")
        // Unit picks show on their buttons and in the dimension hints, such as Length(inch).
        assertTrue(AppDriver.texts(screen).containsAll(listOf("oz", "inch", "[Length(inch)]", "[Height(inch)]")))
        AppDriver.click(screen, R.id.buttonType)
        AppDriver.pick("Letter")
        assertFalse(dims.isShown)
        // Another location offers its own types.
        AppDriver.pickLocation(screen, "Hamburg Hafen")
        AppDriver.click(screen, R.id.buttonType)
        AppDriver.pick("Freight")
        assertTrue(dims.isShown)
    }

    @Test
    fun addFormNamesTheFirstMissingField() {
        open()
        // Taps Add and expects one dialog listing the given messages, joined by newlines in that
        // order, then dismisses it.
        fun addShows(vararg messages: Int) {
            AppDriver.click(screen, R.id.buttonAdd)
            assertEquals(messages.joinToString("\n") { screen.getString(it) }, AppDriver.dialogMessage())
            AppDriver.confirm()
        }
        addShows(R.string.msg_from_require)
        AppDriver.type(screen, R.id.textInputFromCustomer, "Post AG")
        AppDriver.type(screen, R.id.textInputToCustomer, "Markus Braun")
        // Text typed into To is not enough; a receiver counts only once it is picked from the
        // suggestions.
        addShows(R.string.msg_to_require)
        pickReceiver("braun", "C0102 - Markus Braun")
        addShows(R.string.msg_type_require)
        AppDriver.click(screen, R.id.buttonType)
        AppDriver.pick("Package")
        addShows(R.string.msg_weight_require)
        AppDriver.type(screen, R.id.textInputWeight, "2")
        AppDriver.type(screen, R.id.textInputWidth, "20")
        // With only the width filled, the missing length and height are both reported in one
        // dialog.
        addShows(R.string.msg_length_require, R.string.msg_height_require)
        // A name typed over the picked receiver is not taken for it.
        AppDriver.type(screen, R.id.textInputLength, "30")
        AppDriver.type(screen, R.id.textInputHeight, "10")
        AppDriver.type(screen, R.id.textInputToCustomer, "Lena Fischer")
        addShows(R.string.msg_to_require)
        // The table still holds its 14 seeded envelopes, so none of the refused submissions stored
        // one.
        assertEquals(14, server.store.table("envelopes").size)
    }

    @Test
    fun addingAnItemStoresItAndTheListReloadsWithIt() {
        open()
        AppDriver.type(screen, R.id.textInputFromCustomer, "Post AG")
        pickReceiver("braun", "C0102 - Markus Braun")
        AppDriver.click(screen, R.id.buttonType)
        AppDriver.pick("Package")
        AppDriver.click(screen, R.id.buttonWeightUnit)
        AppDriver.pick("lb")
        AppDriver.type(screen, R.id.textInputWeight, "2")
        AppDriver.type(screen, R.id.textInputLength, "30")
        AppDriver.type(screen, R.id.textInputWidth, "20")
        AppDriver.type(screen, R.id.textInputHeight, "10")
        AppDriver.click(screen, R.id.buttonAdd)
        AppDriver.waitUntil { count == 9 }
        val added = server.store.table("envelopes").last()
        // Picking C0102 stores postbox 203, and Package is stored as type id 4.
        assertEquals(203, added.get("postbox_id").asInt)
        assertEquals("Post AG", added.get("from_customer_name").asString)
        assertEquals("4", added.get("type_id").asString)
        // 2 lb is stored as 907.18, that is, 2 times about 453.59, the weight in grams.
        assertEquals(907.18, added.get("weight").asDouble, 0.001)
        assertTrue(AppDriver.texts(rows).containsAll(listOf(added.get("envelope_code").asString, "Post AG", "Markus Braun")))
        // After a successful add, the list reloads to 9 rows and the sender field is cleared.
        assertEquals("", screen.findViewById<TextView>(R.id.textInputFromCustomer).text.toString())
    }

    @Test
    fun rowHeaderOpensCheckItemAndToLinkOpensTheCustomer() {
        open()
        val row = rows.getChildAt(0)
        // The header's edit button opens the check screen with this row's envelope code already in
        // its search field.
        row.findViewById<CMHeaderLayout>(R.id.headerLayout).viewBinding.buttonEdit.performClick()
        val check = AppDriver.next(screen)
        assertTrue(check is CheckItemActivity)
        AppDriver.waitUntil { AppDriver.texts(check).contains("IKEA Deutschland") }
        assertEquals("C0102_250309_001", check.findViewById<TextView>(R.id.searchItemInputText).text.toString())
        // The receiver text in the row's first item view opens that customer's details.
        row.findViewById<CMItemView>(R.id.itemView1).viewBinding.contentText.performClick()
        val customer = AppDriver.next(screen)
        assertTrue(customer is CustomerDetailsActivity)
        AppDriver.waitUntil { AppDriver.texts(customer).contains("markus.braun@example.com") }
    }
}
