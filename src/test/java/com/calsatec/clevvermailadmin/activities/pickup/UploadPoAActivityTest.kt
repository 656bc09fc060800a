/*
 * Covers the proof-of-authority screen reached from a ready pickup. The screen lists the postbox's
 * entries, keeps the selection in the store, opens an entry's stored file in a viewer, and uploads
 * a camera photo for another entry. The test seeds pickup 301 as ready and walks through the
 * screens. It then checks the store's poa_entries, the downloaded file and the uploaded bytes.
 */
package com.calsatec.clevvermailadmin.activities.pickup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.TALL
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.i
import stubserver.s
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL)
class UploadPoAActivityTest : AppTest() {
    private fun tap(screen: Activity, row: String, button: Int) {
        // Idling the main looper runs whatever the click posted, so callers can check started
        // activities right afterwards.
        rowOf(screen, row)!!.findViewById<android.view.View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun poaOfTheReadyPickupsPostboxIsSelectedViewedAndUploaded() {
        // activity_flag 1 puts pickup 301 in its ready stage, where the test expects the PoA
        // upload button.
        server.store.pickup(301)!!.addProperty("activity_flag", 1)
        val complete = openRow(openPickupList(), "C0103_250305_001")
        AppDriver.waitUntil { rowOf(complete, "C0103_250307_001") != null }
        AppDriver.click(complete, R.id.buttonUploadPoA)
        val poa = AppDriver.next(complete)
        AppDriver.waitUntil { rowOf(poa, "Giulia Bianchi") != null }
        assertTrue(AppDriver.texts(poa).containsAll(listOf("HAM-204", "Sofia Rossi", "Marco Rossi", poa.getString(R.string.pending))))
        // entry reads a poa_entries row from the store afresh on each call, so later checks see
        // the new values.
        val entry = { id: Int -> server.store.table("poa_entries").first { it.i("id") == id } }

        // Two taps in a row must leave only the second entry selected, so 7002 ends up flagged
        // while 7001 and 7003 do not.
        rowOf(poa, "Giulia Bianchi")!!.performClick()
        rowOf(poa, "Marco Rossi")!!.performClick()
        // The flag is checked in the store rather than on screen, so the test waits until it
        // appears there before comparing all three entries.
        AppDriver.waitUntil { entry(7002).i("selected_flag") == 1 }
        assertEquals(listOf(0, 1, 0), listOf(7001, 7002, 7003).map { entry(it).i("selected_flag") })

        tap(poa, "Sofia Rossi", R.id.buttonView)
        var view: Intent? = null
        // The viewer is started only after the download, so the started intent is polled; it must
        // be a VIEW intent, and the local copy must equal the stored PDF.
        AppDriver.waitUntil { view = shadowOf(poa).nextStartedActivity; view != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        assertArrayEquals(server.store.files["uploads/poa/7001_id_sofia_rossi.pdf"],
            File(DeviceUtil.getSaveFilePath("7001_id_sofia_rossi.pdf")).readBytes())

        tap(poa, "Marco Rossi", R.id.buttonUpload)
        val upload = AppDriver.next(poa)
        assertTrue(upload is UploadFilesActivity)
        AppDriver.click(upload, R.id.buttonTakePhoto)
        val camera = shadowOf(upload).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The photo file is written where the capture would put it before the camera result is
        // delivered; these four bytes must reach the server.
        File(DeviceUtil.getSaveFilePath("scan_photo_1.jpg")).writeBytes(byteArrayOf(1, 2, 3, 4))
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null)
        AppDriver.click(upload, R.id.buttonUpload)
        AppDriver.waitUntil { AppDriver.dialogMessage() == upload.getString(R.string.msg_upload_success) }
        AppDriver.confirm()
        AppDriver.returnResult(poa, upload)
        // The upload must set entry 7002's local_file_path under uploads/poa/ with the photo's
        // bytes, after which the row shows its View button.
        val path = entry(7002).s("local_file_path")!!
        assertTrue(path, path.startsWith("uploads/poa/"))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), server.store.files[path])
        AppDriver.waitUntil { rowOf(poa, "Marco Rossi")?.findViewById<android.view.View>(R.id.buttonView)?.isShown == true }
    }
}
