/*
 * Robolectric tests of the receipt form that is opened from the receipts list. They cover adding a
 * receipt with its date, location, partner, category, amounts and an uploaded scan, editing a
 * stored receipt, and the order in which Save asks for missing fields. Each test reaches the form
 * through openAdd or a row's menu, fills it through AppDriver and saves. It then reads the row the
 * stub server kept in its receipts table and, once the form's result is handed back, the rows the
 * list shows.
 */
package com.calsatec.clevvermailadmin.activities.receipts

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.d
import stubserver.i
import stubserver.s
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Config(qualifiers = TALL)
@RunWith(RobolectricTestRunner::class)
class SaveReceiptActivityTest : AppTest() {
    /**
     * Taps Add and hands back the started form only after its texts include "EUR", so callers act
     * only once that text has appeared.
     */
    private fun openAdd(list: Activity): Activity {
        AppDriver.click(list, R.id.buttonAdd)
        val form = AppDriver.next(list)
        AppDriver.waitUntil { AppDriver.texts(form).contains("EUR") }
        return form
    }

    /**
     * Taps the button with the given id, then chooses entry from the choices it shows.
     */
    private fun choose(form: Activity, button: Int, entry: String) {
        AppDriver.click(form, button)
        AppDriver.pick(entry)
    }

    private fun text(form: Activity, id: Int) = form.findViewById<TextView>(id).text.toString()

    /**
     * Taps Save and answers the first text of the dialog that appears, or null when none does. The
     * dialog is dismissed so that the next call starts with no dialog open.
     */
    private fun message(form: Activity): String? {
        AppDriver.click(form, R.id.buttonSave)
        val shown = AppDriver.dialogTexts().firstOrNull()
        AppDriver.dialog()?.dismiss()
        return shown
    }

    // A device whose language writes numbers with its own digits: the date sent takes ASCII digits.
    @Config(qualifiers = "+ar-rEG")
    @Test
    fun addsAReceiptWithItsPartnerLocationAndUploadedScan() {
        val list = openReceipts()
        val form = openAdd(list)
        // The default date is today in dd/MM/yyyy with US digits, so under ar-rEG the button must
        // still read in ASCII digits.
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()), text(form, R.id.buttonDate))
        AppDriver.click(form, R.id.buttonDate)
        (AppDriver.dialog() as DatePickerDialog).apply { updateDate(2025, 2, 14); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Location and partner drive each other. Picking Hamburg Hafen moves the partner to DHL
        // Paket, and picking Deutsche Post then moves the location to Berlin Mitte, which is what
        // gets saved.
        choose(form, R.id.buttonLocation, "Hamburg Hafen")
        AppDriver.waitUntil { text(form, R.id.buttonPartner) == "DHL Paket" }
        choose(form, R.id.buttonPartner, "Deutsche Post")
        AppDriver.waitUntil { text(form, R.id.buttonLocation) == "Berlin Mitte" }
        choose(form, R.id.buttonCategory, "Postage")
        AppDriver.type(form, R.id.textInputVAT, "19")
        AppDriver.type(form, R.id.textInputAmount, "4.50")
        AppDriver.type(form, R.id.textInputDescription, "Stamps for March")

        // The scan goes through the upload screen: pick a JPEG, upload it, confirm, then hand the
        // upload screen's result back so the form shows the image.
        AppDriver.click(form, R.id.buttonUpload)
        val upload = AppDriver.next(form)
        AppDriver.pickFile(upload, AppDriver.jpeg(File(upload.filesDir, "stamps.jpg")))
        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.confirm()
        AppDriver.returnResult(form, upload)
        assertTrue(form.findViewById<View>(R.id.imgUpload).isShown)

        AppDriver.click(form, R.id.buttonSave)
        AppDriver.waitUntil { form.isFinishing }
        val saved = server.store.table("receipts").last()
        // updateDate takes a zero-based month, so (2025, 2, 14) is saved as 14/03/2025. Partner 2
        // and location 1 are the stored records for Deutsche Post and Berlin Mitte.
        assertEquals(listOf(2, 1, 19.0, 4.5), listOf(saved.i("partner_id"), saved.i("location_id"), saved.d("vat"), saved.d("net_amount")))
        assertEquals(listOf("postage", "14/03/2025"), listOf(saved.s("category"), saved.s("date_of_receipt")))
        // The path saved with the receipt must name a non-empty file in the stub server's file
        // store.
        assertTrue(server.store.files[saved.s("local_file_path")]!!.isNotEmpty())
        AppDriver.returnResult(list, form)
        AppDriver.waitUntil { descriptions(list).contains("Stamps for March") }
        assertEquals("Stamps for March", descriptions(list).first())
    }

    @Test
    fun editOpensTheReceiptFilledInAndSavesTheChange() {
        val list = openReceipts()
        // Opens entry 1 of the menu on the row with this description, which starts the form for
        // that receipt.
        receiptMenu(list, "Registered letter for Rossi Import", 1)
        val form = AppDriver.next(list)
        AppDriver.waitUntil { text(form, R.id.buttonLocation) == "Hamburg Hafen" }
        assertEquals(listOf("Deutsche Post", "Postage", "12/03/2025", "7.90", "0"),
            listOf(R.id.buttonPartner, R.id.buttonCategory, R.id.buttonDate, R.id.textInputAmount, R.id.textInputVAT).map { text(form, it) })
        AppDriver.type(form, R.id.textInputAmount, "8.40")
        AppDriver.click(form, R.id.buttonSave)
        AppDriver.waitUntil { form.isFinishing }
        // Receipt 6003 is the edited one. The list shows amounts with two decimals, so 8.4
        // reappears there as "8.40".
        assertEquals(8.4, server.store.find("receipts", "id", 6003)!!.d("net_amount"))
        AppDriver.returnResult(list, form)
        AppDriver.waitUntil { AppDriver.texts(list).contains("8.40") }
    }

    @Test
    fun saveNamesTheFirstMissingField() {
        val form = openAdd(openReceipts())
        fun expect(res: Int) = assertEquals(form.getString(res), message(form))
        expect(R.string.msg_ask_select_category)
        choose(form, R.id.buttonCategory, "Shipping to customer")
        expect(R.string.msg_ask_select_partner)
        choose(form, R.id.buttonPartner, "DHL Paket")
        AppDriver.waitUntil { text(form, R.id.buttonLocation) == "Berlin Mitte" }
        expect(R.string.msg_ask_enter_envelope_id)
        // Each value is typed, then Save must name the next missing field. Filling the postal
        // charge makes a comment required before the photo, and the photo is asked for again once
        // the comment is in.
        for ((field, value, res) in listOf(
            Triple(R.id.textInputEnvelopeId, "C0101_250311_001", R.string.msg_ask_enter_vat),
            Triple(R.id.textInputVAT, "19", R.string.msg_ask_enter_amount),
            Triple(R.id.textInputAmount, "30", R.string.msg_ask_enter_tracking_number),
            Triple(R.id.textInputTrackingNumber, "00340434", R.string.msg_ask_enter_des),
            Triple(R.id.textInputDescription, "Parcel", R.string.msg_ask_select_photo),
            Triple(R.id.textInputPostalCharge, "25", R.string.msg_ask_input_comment_receipt),
            Triple(R.id.textInputComment, "Bigger box", R.string.msg_ask_select_photo),
        )) {
            AppDriver.type(form, field, value)
            expect(res)
        }
    }
}
