/*
 * Tests the add-customer screen, whose list groups a customer's verification documents under case
 * headings. open() signs in, opens the screen and waits until the list has rows. documents() turns
 * each row into its texts plus a mark read from its status dot. tap() finds a row by the start of
 * that text and presses one of the row's buttons. The tests check the cases shown for two
 * customers, then upload a camera photo and a chosen PDF and look for both among the stub server's
 * stored files.
 */
package com.calsatec.clevvermailadmin.activities.customer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddCustomerActivityTest : AppTest() {
    private fun open(): Activity {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.buttonAddCustomer)
        val screen = AppDriver.next(main)
        // A missing adapter counts as zero rows, so the wait simply keeps polling.
        AppDriver.waitUntil { (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        return screen
    }

    /** Each row as its title, a document row followed by "+" when its dot shows complete and "-" when not. */
    private fun documents(screen: Activity): List<String> =
        AppDriver.rowViews(screen.findViewById(R.id.recyclerView)).map { row ->
            val dot = row.findViewById<View>(R.id.textStatus)?.let { shadowOf(it.background).createdFromResId }
            AppDriver.texts(row).joinToString(" ") + when (dot) { R.drawable.circle_green -> " +"; R.drawable.circle_red -> " -"; else -> "" }
        }

    private fun tap(screen: Activity, document: String, button: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Matches by prefix because the row text ends in " +" or " -". For example, "ID card,
        // back" matches "ID card, back -". If no row matches, indexOfFirst yields -1.
        AppDriver.row(list, documents(screen).indexOfFirst { it.startsWith(document) }).findViewById<View>(button).performClick()
    }

    @Test
    fun showsTheVerificationCasesOfThePickedCustomer() {
        val screen = open()
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Berlin Mitte", "Karl Schmidt, karl.schmidt@example.com")))
        assertEquals(listOf("Identity", "ID card, front +", "ID card, back -", "Postal authority", "Signed postal authority form -", "Signature -"), documents(screen))
        AppDriver.click(screen, R.id.buttonCustomer)
        AppDriver.pick("aylin.demir@example.com")
        // The list has been rebuilt for the new customer once its first heading reads Company.
        AppDriver.waitUntil { documents(screen)[0] == "Company" }
        assertTrue(AppDriver.texts(screen).contains("Aylin Demir, aylin.demir@example.com"))
        assertEquals(listOf("Company", "Passport -", "Trade register extract -", "Postal authority", "Signature -"), documents(screen))
    }

    @Test
    fun uploadsACameraPhotoAndAPickedPdf() {
        val screen = open()
        tap(screen, "ID card, back", R.id.buttonScan)
        val camera = shadowOf(screen).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera app writes its photo where EXTRA_OUTPUT points (the app's files folder).
        val uri = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The Uri path has the form /files/<name>. Removing that prefix maps it into filesDir,
        // where the bytes are written as the captured photo.
        File(screen.filesDir, uri.path!!.removePrefix("/files/")).writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3))
        // The data intent is null because the photo sits at EXTRA_OUTPUT, not in the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        AppDriver.waitUntil { documents(screen).contains("ID card, back +") }
        // The server stores the back side of the ID card for verification 8001 under IDDocument2.
        assertTrue(server.store.files.containsKey("uploads/verification/8001/verification_private_8001_IDDocument2.jpg"))

        tap(screen, "Signed postal authority form", R.id.buttonPhoto)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pdf = File(screen.cacheDir, "form.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // The chooser returns a file Uri to the PDF written just above.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        AppDriver.waitUntil { documents(screen).contains("Signed postal authority form +") }
        // The stored file must hold the PDF's exact text.
        assertEquals("%PDF-1.4\n%%EOF\n", String(server.store.files["uploads/verification/8001/contract_8001_SignedDocument.pdf"]!!))
    }
}
