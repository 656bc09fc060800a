/*
 * Drives the check-item screen: searching an item code, reading back its fields, its status icon
 * tints and which action buttons can be clicked, and running actions whose results are checked in
 * the backend's envelope records. setUp signs in and opens the screen before each test, and the
 * qualifiers fix the screen size. settle waits for the loading dialog to close, and a few helpers
 * wait for a message dialog instead. enabledActions turns the clickable buttons into short names,
 * so each case can state the expected actions as a small set. Uploads go through
 * UploadFilesActivity, whose camera result is faked by writing the photo file and returning OK.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckItemActivityTest : AppTest() {
    /**
     * Set in setUp before each test.
     */
    private lateinit var screen: Activity

    /**
     * Maps each action button to the short name used in the expected sets.
     */
    private val actions = mapOf(
        R.id.buttonScanEnv to "scanEnv", R.id.buttonCancelScanEnv to "cancelEnv", R.id.buttonScanItem to "scanItem",
        R.id.buttonCancelScanItem to "cancelItem", R.id.buttonMarkComplete to "markComplete",
        R.id.buttonCompleteTrash to "trash", R.id.buttonDisablePrepayment to "prepayment"
    )

    @Before
    fun setUp() {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.button_checkItem)
        screen = AppDriver.next(main)
    }

    /** Waits until no request is running (its loading dialog is gone). */
    private fun settle() = AppDriver.waitUntil { AppDriver.dialog() == null }

    /** Types [code] and presses the keyboard's search key. */
    private fun search(code: String) {
        AppDriver.type(screen, R.id.searchItemInputText, code)
        screen.findViewById<TextView>(R.id.searchItemInputText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * A button counts as enabled when it is clickable.
     */
    private fun enabledActions() = actions.filterKeys { screen.findViewById<View>(it).isClickable }.values.toSet()

    /**
     * PorterDuffColorFilter compares by color and mode, so this checks that the icon carries
     * exactly that tint in SRC_ATOP mode.
     */
    private fun tinted(id: Int, color: Int) =
        screen.findViewById<ImageView>(id).colorFilter == PorterDuffColorFilter(screen.getColor(color), PorterDuff.Mode.SRC_ATOP)

    /**
     * Fails the test if the backend has no envelope with that id.
     */
    private fun envelope(id: Int) = server.store.envelope(id)!!

    /** Clicks [id] and confirms the question it asks. */
    private fun clickAndConfirm(id: Int) {
        AppDriver.click(screen, id)
        AppDriver.confirm()
        settle()
    }

    @Test
    fun typedCodeFillsTheItemItsStatusAndItsActions() {
        // Here the envelope scan is done (blue) and the item scan is requested (yellow), so only
        // the two item-scan actions are clickable.
        search("C0102_250311_001")
        assertEquals("Allianz Versicherung", text(R.id.textInputFromCustomer))
        assertEquals("35.0", text(R.id.textInputWeight))
        assertTrue(AppDriver.texts(screen).containsAll(listOf(
            "In storage - A-01 - Shelf A, row 1", "Activated", "Verified", "Envelope scanned", "View history of activities")))
        assertTrue(tinted(R.id.scanEnvelopeImage, R.color.button_done_blue))
        assertTrue(tinted(R.id.scanItemImage, R.color.button_preparing_yellow))
        assertFalse(screen.findViewById<View>(R.id.trashImage).isShown)
        assertEquals(setOf("scanItem", "cancelItem"), enabledActions())
    }

    @Test
    fun blankOrUnknownCodeShowsAMessageAndNoItem() {
        // Waits for the message dialog instead of settle, because the dialog stays open until it
        // is confirmed.
        fun searchShows(code: String, message: String) {
            AppDriver.type(screen, R.id.searchItemInputText, code)
            screen.findViewById<TextView>(R.id.searchItemInputText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppDriver.waitUntil { AppDriver.dialogMessage() != null }
            assertEquals(message, AppDriver.dialogMessage())
            AppDriver.confirm()
        }
        searchShows(" ", screen.getString(R.string.msg_enter_item_id))
        searchShows("NOPE", "No item with the code NOPE.")
        // After a blank and an unknown code, no item is shown, so its action buttons are hidden.
        assertFalse(screen.findViewById<View>(R.id.buttonScanEnv).isShown)
    }

    @Test
    fun actionsAreEnabledByTheItemsFlags() {
        // Each item code maps to the actions its flags allow, with the reason given after it.
        val expected = mapOf(
            "C0101_250228_001" to setOf(),                                   // both scans done
            "C0101_250311_001" to setOf("scanEnv", "cancelEnv"),             // envelope scan requested
            "C0101_250312_001" to setOf("prepayment"),                       // envelope scan waits for prepayment
            "C0102_250309_001" to setOf("prepayment"),                       // collect shipping waits for prepayment
            "C0102_250312_001" to setOf("trash")                             // trash requested
        )
        for ((code, enabled) in expected) {
            search(code)
            // The code is the assertion message, so a failure names the item.
            assertEquals(code, enabled, enabledActions())
        }
        // mapOf keeps insertion order, so the last search was the trash-requested item, whose
        // trash icon is shown.
        assertTrue(screen.findViewById<View>(R.id.trashImage).isShown)
    }

    @Test
    fun savedItemInfoIsStoredAndShownAfterTheNewSearch() {
        search("C0101_250311_001")
        AppDriver.type(screen, R.id.textInputFromCustomer, "Deutsche Bank")
        AppDriver.type(screen, R.id.textInputWeight, "70.5")
        AppDriver.type(screen, R.id.textInputLength, "30")
        AppDriver.type(screen, R.id.widthText, "20")
        // "x" is not a number: the height is not stored on the backend and reads "null" after the
        // new search.
        AppDriver.type(screen, R.id.heightText, "x")
        AppDriver.click(screen, R.id.buttonSave)
        settle()
        assertEquals("Deutsche Bank", envelope(1002).get("from_customer_name").asString)
        assertEquals(70.5, envelope(1002).get("weight").asDouble, 0.0)
        assertFalse(envelope(1002).has("height"))
        // The saved numbers come back formatted as doubles, so "30" shows as "30.0".
        assertEquals(listOf("Deutsche Bank", "70.5", "30.0", "20.0", "null"),
            listOf(R.id.textInputFromCustomer, R.id.textInputWeight, R.id.textInputLength, R.id.widthText, R.id.heightText).map { text(it) })
    }

    @Test
    fun envelopeScanIsUploadedThenMarkedComplete() {
        search("C0101_250311_001")
        AppDriver.click(screen, R.id.buttonScanEnv)
        val upload = AppDriver.nextForResult(screen)
        assertTrue(upload is UploadFilesActivity)
        // The envelope scan is passed as scan type 1, both as an extra and inside the request.
        assertEquals(1, upload.intent.getIntExtra(BaseActivity.EXTRA_SCAN_TYPE, 0))
        assertEquals(MarkCompleteRequest(customer_id = 101, envelope_id = 1002, scan_type = 1),
            upload.intent.getParcelableExtra<MarkCompleteRequest>(UploadFilesActivity.EXTRA_REQUEST_SCAN))
        // The camera writes its photo where the screen asked, then answers OK.
        AppDriver.click(upload, R.id.buttonTakePhoto)
        // The intent the upload screen started for its camera result is what the OK result below
        // answers.
        val camera = shadowOf(upload).nextStartedActivityForResult.intent
        File(AppDriver.app.filesDir, "scan_photo_1.jpg").outputStream().use {
            // A 60 by 80 gray image saved as JPEG at quality 90 stands in for the photo.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null)
        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.waitUntil { AppDriver.dialogMessage() != null }
        assertEquals(upload.getString(R.string.msg_success_upload_scan), AppDriver.dialogMessage())
        AppDriver.confirm()
        assertTrue(upload.isFinishing)
        assertTrue(server.store.files.containsKey(envelope(1002).get("envelope_scan_file").asString))
        // Mark-complete stays unclickable until the upload's result returns to the check screen.
        assertFalse(screen.findViewById<View>(R.id.buttonMarkComplete).isClickable)
        AppDriver.returnResult(screen, upload)
        assertTrue(screen.findViewById<View>(R.id.buttonMarkComplete).isClickable)
        clickAndConfirm(R.id.buttonMarkComplete)
        // Marking complete sets envelope_scan_flag to 1, which leaves no action open.
        assertEquals(1, envelope(1002).get("envelope_scan_flag").asInt)
        assertTrue(tinted(R.id.scanEnvelopeImage, R.color.button_done_blue))
        assertTrue(AppDriver.texts(screen).contains("Envelope scanned"))
        assertEquals(setOf<String>(), enabledActions())
    }

    @Test
    fun requestedItemScanIsCancelled() {
        search("C0102_250311_001")
        clickAndConfirm(R.id.buttonCancelScanItem)
        // Cancelling removes item_scan_flag from the envelope and resets the icon to the no-action
        // tint.
        assertNull(envelope(1003).get("item_scan_flag"))
        assertTrue(tinted(R.id.scanItemImage, R.color.button_no_action))
        assertEquals(setOf<String>(), enabledActions())
    }

    @Test
    fun trashIsCompleted() {
        search("C0102_250312_001")
        clickAndConfirm(R.id.buttonCompleteTrash)
        // Completing the trash sets trash_flag to 6, marks the item as not in storage and tints
        // the trash icon red.
        assertEquals(6, envelope(1004).get("trash_flag").asInt)
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Not in storage", "Item trashed")))
        assertTrue(tinted(R.id.trashImage, R.color.button_customs_red))
        assertEquals(setOf<String>(), enabledActions())
    }

    @Test
    fun prepaymentIsDisabled() {
        search("C0101_250312_001")
        clickAndConfirm(R.id.buttonDisablePrepayment)
        // Disabling prepayment sets envelope_scan_flag back to 0, the requested state, which
        // enables the envelope scan actions again.
        assertEquals(0, envelope(1005).get("envelope_scan_flag").asInt)
        assertTrue(tinted(R.id.scanEnvelopeImage, R.color.button_preparing_yellow))
        assertEquals(setOf("scanEnv", "cancelEnv"), enabledActions())
    }
}
