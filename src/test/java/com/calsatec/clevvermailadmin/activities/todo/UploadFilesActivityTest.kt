/*
 * Robolectric tests of the upload screen. They cover collecting pages from the camera and the
 * gallery, editing and deleting those pages, sending a picked PDF unchanged as a receipt file, and
 * a scan upload the server refuses. openUpload starts the screen directly, with the extras the
 * receipt form or the to-do screen would send. The camera and the picker are answered by handing
 * results back through AppDriver. The checks read the rows shown, the screen's result and the stub
 * server's file store.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import com.calsatec.clevvermailadmin.business.requests.UploadFileRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

@Config(qualifiers = TALL)
@RunWith(RobolectricTestRunner::class)
class UploadFilesActivityTest : AppTest() {
    /** Signs in and opens the upload screen as the receipt form (or, with [scan], the to-do screen) opens it. */
    private fun openUpload(scan: MarkCompleteRequest? = null): Activity {
        AppDriver.signIn()
        val intent = Intent(AppDriver.app, UploadFilesActivity::class.java)
        // With no scan request, the screen gets the receipt scan type and an upload request for
        // "partner_receipt". Otherwise it gets the request's own scan type and the request itself.
        if (scan == null) {
            intent.putExtra(BaseActivity.EXTRA_SCAN_TYPE, ScanType.ScanReceipt.value)
            intent.putExtra(UploadFilesActivity.EXTRA_REQUEST_UPLOAD, UploadFileRequest("partner_receipt"))
        } else {
            intent.putExtra(BaseActivity.EXTRA_SCAN_TYPE, scan.scan_type)
            intent.putExtra(UploadFilesActivity.EXTRA_REQUEST_SCAN, scan)
        }
        return AppDriver.start(intent)
    }

    /**
     * The title texts of the rows on screen, in order.
     */
    private fun names(upload: Activity) = AppDriver.shownRows(upload).map { it.findViewById<android.widget.TextView>(R.id.titleText).text.toString() }

    @Test
    fun collectsACameraPhotoAndAPickedImageEditsAndDeletesPages() {
        val upload = openUpload()
        assertTrue(upload.findViewById<View>(R.id.textNoPhoto).isShown)

        AppDriver.click(upload, R.id.buttonTakePhoto)
        val camera = AppDriver.nextIntent(upload)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes into the URI given as EXTRA_OUTPUT. The test copies a JPEG into
        // filesDir under that URI's last path segment and reports success with no data, and the
        // screen names the page scan_photo_1.jpg.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = AppDriver.jpeg(File(upload.cacheDir, "camera.jpg"))
        photo.copyTo(File(upload.filesDir, output.lastPathSegment!!))
        AppDriver.returnResult(upload, camera, Activity.RESULT_OK, null)
        assertEquals(listOf("scan_photo_1.jpg"), names(upload))

        val gallery = AppDriver.jpeg(File(upload.filesDir, "gallery.jpg"), 500, 300)
        AppDriver.click(upload, R.id.buttonLibrary)
        val picker = AppDriver.nextIntent(upload)
        // The library button starts a chooser whose wrapped intent is ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The picked image is offered as a content URI from the app's file provider. Its bytes are
        // registered on the content resolver so the screen can read them, and the page keeps its
        // file name in the list.
        val content = FileProvider.getUriForFile(upload, "com.calsatec.clevvermailadmin.provider", gallery)
        shadowOf(upload.contentResolver).registerInputStream(content, gallery.inputStream())
        AppDriver.returnResult(upload, picker, Activity.RESULT_OK, Intent().setData(content))
        assertEquals(listOf("scan_photo_1.jpg", "gallery.jpg"), names(upload))
        assertFalse(upload.findViewById<View>(R.id.textNoPhoto).isShown)

        // Entry 0 of a row's edit menu opens the editor. An editor that finishes without a result
        // leaves the pages unchanged.
        AppDriver.menu(AppDriver.shownRows(upload)[1], AppDriver.shownRows(upload)[1].findViewById(R.id.buttonEdit), 0)
        val editor = AppDriver.next(upload)
        editor.finish()
        AppDriver.returnResult(upload, editor)
        assertEquals(listOf("scan_photo_1.jpg", "gallery.jpg"), names(upload))

        // Entry 1 deletes the row. Deleting both rows empties the list and brings back
        // textNoPhoto.
        AppDriver.menu(AppDriver.shownRows(upload)[0], AppDriver.shownRows(upload)[0].findViewById(R.id.buttonEdit), 1)
        assertEquals(listOf("gallery.jpg"), names(upload))
        AppDriver.menu(AppDriver.shownRows(upload)[0], AppDriver.shownRows(upload)[0].findViewById(R.id.buttonEdit), 1)
        assertEquals(listOf<String>(), names(upload))
        assertTrue(upload.findViewById<View>(R.id.textNoPhoto).isShown)
        // Uploading with no pages shows a request for a photo instead.
        AppDriver.click(upload, R.id.buttonUpload)
        assertTrue(upload.getString(R.string.msg_ask_select_photo) in AppDriver.dialogTexts())
    }

    @Test
    fun aPickedPdfReplacesThePhotosAndOneReceiptFileIsUploadedAsItIs() {
        val upload = openUpload()
        AppDriver.pickFile(upload, AppDriver.jpeg(File(upload.filesDir, "photo.jpg")))
        // The PDF bytes are copied from a receipt file already in the stub server's store.
        val pdf = File(upload.filesDir, "receipt.pdf").apply { writeBytes(server.store.files["uploads/receipts/receipt_6001.pdf"]!!) }
        AppDriver.pickFile(upload, pdf)
        // A picked PDF replaces the photo list with a preview.
        assertTrue(upload.findViewById<View>(R.id.pdfPreview).isShown)
        assertFalse(upload.findViewById<View>(R.id.recyclerView).isShown)

        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.confirm()
        // A single PDF is uploaded unchanged: the path returned to the caller ends with its name,
        // and the stored bytes equal the picked file.
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
        val path = shadowOf(upload).resultIntent.getStringExtra(UploadFilesActivity.EXTRA_SERVER_FILE_PATH)!!
        assertTrue(path.endsWith("receipt.pdf"))
        assertArrayEquals(pdf.readBytes(), server.store.files[path])
    }

    @Test
    fun aScanTheServerRefusesShowsItsMessageAndStays() {
        // The stub server answers this scan request with "Unknown item."
        val upload = openUpload(MarkCompleteRequest(101, 9999).apply { scan_type = 2 })
        AppDriver.pickFile(upload, AppDriver.jpeg(File(upload.filesDir, "item.jpg")))
        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.waitUntil { "Unknown item." in AppDriver.dialogTexts() }
        // On the refusal, the screen stays open and no file is stored under uploads/scans/.
        assertFalse(upload.isFinishing)
        assertTrue(server.store.files.keys.none { it.startsWith("uploads/scans/") })
    }
}
