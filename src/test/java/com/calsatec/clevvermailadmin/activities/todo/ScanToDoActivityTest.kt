/*
 * Robolectric tests of the screen started from a to-do row: scanning the envelope, choosing a
 * category and marking it complete, and completing a Trash item without a scan. openItem reuses
 * openList and codes from the list tests and taps the row of one item code. It answers both the
 * list and the started screen, so a test can hand the result back to the list. The checks read
 * envelopes, stored files and the histories table of the stub server.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.lowagie.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.i
import stubserver.s
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanToDoActivityTest : AppTest() {
    /** Opens the to-do list and taps the row of [code]; answers the list and the started screen. */
    private fun openItem(code: String): Pair<Activity, Activity> {
        val list = openList()
        AppDriver.waitUntil { codes(list).contains(code) }
        // Clicks the first visible row whose texts include code.
        AppDriver.shownRows(list).first { code in AppDriver.texts(it) }.performClick()
        return list to AppDriver.next(list)
    }

    @Test
    fun scansTheEnvelopeChoosesACategoryAndMarksItComplete() {
        val (list, scan) = openItem("C0101_250311_001")
        assertTrue(scan is ScanToDoActivity)
        // The title joins the screen label and the item code with a line break.
        assertTrue(AppDriver.texts(scan).containsAll(listOf("Scan envelope\nC0101_250311_001", "Deutsche Bank AG")))

        scan.findViewById<View>(R.id.categoryLayout).findViewById<View>(R.id.buttonChange).performClick()
        AppDriver.pick("Invoice")
        assertTrue(AppDriver.texts(scan).contains("Invoice"))

        // Before a scan, Mark complete does nothing; Scan item does nothing without an item-scan request.
        AppDriver.tap(scan.findViewById(R.id.buttonMarkComplete))
        AppDriver.tap(scan.findViewById(R.id.buttonScanItem))
        assertNull(AppDriver.dialog())
        assertNull(shadowOf(scan).nextStartedActivity)

        AppDriver.tap(scan.findViewById(R.id.buttonScanEnv))
        val upload = AppDriver.next(scan)
        // The picture is written to the app's data directory, which is the parent of its cache
        // directory.
        AppDriver.pickFile(upload, AppDriver.jpeg(File(upload.cacheDir.parentFile, "envelope.jpg")))
        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.confirmDialog(upload.getString(R.string.msg_success_upload_scan))
        assertTrue(upload.isFinishing)
        AppDriver.returnResult(scan, upload)

        // The upload is stored as a PDF under the path kept in envelope 1002's envelope_scan_file;
        // one picture gives one page.
        val stored = server.store.files[server.store.envelope(1002)!!.s("envelope_scan_file")]!!
        assertEquals(1, PdfReader(stored).numberOfPages)
        assertTrue(scan.findViewById<View>(R.id.titleScanReview).isShown)
        // Show PDF starts a viewer with ACTION_VIEW and the PDF type.
        scan.findViewById<View>(R.id.buttonShowPdf).performClick()
        val view = shadowOf(scan).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)

        AppDriver.tap(scan.findViewById(R.id.buttonMarkComplete))
        AppDriver.confirm()
        AppDriver.waitUntil { scan.isFinishing }
        // Completing sets envelope_scan_flag to 1 and stores the chosen category in lower case.
        assertEquals(1, server.store.envelope(1002)!!.i("envelope_scan_flag"))
        assertEquals("invoice", server.store.envelope(1002)!!.s("category_type"))
        AppDriver.returnResult(list, scan)
        // Waits until the reloaded list has rows again and no longer holds the completed item.
        AppDriver.waitUntil { codes(list).isNotEmpty() && "C0101_250311_001" !in codes(list) }
        assertEquals(listOf("C0102_250311_001", "C0102_250312_001"), codes(list))
    }

    @Test
    fun trashNeedsNoScanAndCompletesAsTypeFive() {
        val (_, scan) = openItem("C0102_250312_001")
        // The Trash item C0102_250312_001 is envelope 1004, and its screen shows no category
        // section.
        assertFalse(scan.findViewById<View>(R.id.categoryLayout).isShown)
        AppDriver.tap(scan.findViewById(R.id.buttonMarkComplete))
        AppDriver.confirmDialog(scan.getString(R.string.msg_confirm_mark_complete_trash))
        AppDriver.waitUntil { scan.isFinishing }
        // Completion sets trash_flag to 6 and logs a TRASH history entry.
        assertEquals(6, server.store.envelope(1004)!!.i("trash_flag"))
        assertEquals("TRASH", server.store.table("histories").last().s("activity_code"))
    }
}
