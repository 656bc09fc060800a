/*
 * Tests the Check item QR scanner against a camera whose picture comes from the file named by the
 * app.cameraImage system property. qrPicture renders a code into such a file. Each test sets the
 * property before the scanner's surface is created, and tearDown clears it so the next test starts
 * without it. Creating the preview surface by hand through Robolectric's fake holder is what
 * starts the camera. The tests cover a full lookup from Check item, a camera permission granted
 * after the scanner asks for it, and a picture path that cannot be read.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.SurfaceView
import android.widget.TextView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.AppTest
import com.calsatec.clevvermailadmin.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScanQRCodeActivityTest : AppTest() {

    @After
    fun tearDown() {
        // Clears the property so the next test does not inherit this test's picture.
        System.clearProperty("app.cameraImage")
    }

    /** A PNG file showing the QR code of [text], as the camera would see it. */
    private fun qrPicture(text: String): File {
        // Encodes the text into a 240 by 240 module matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // Copies the matrix pixel by pixel: a set module becomes black and every other pixel
        // white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        // The temporary file is removed when the JVM exits. PNG is lossless, so the quality value
        // 100 has no effect on the result.
        return File.createTempFile("qrcode", ".png").apply {
            deleteOnExit()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun scannedQrCodeIsLookedUpInCheckItem() {
        System.setProperty("app.cameraImage", qrPicture("C0102_250311_001").path)
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.button_checkItem)
        val check = AppDriver.next(main)
        // A tap on the camera icon at the right end of the code field opens the scanner.
        val field = check.findViewById<TextView>(R.id.searchItemInputText)
        // Sends only an up event, two pixels short of the field's right edge and halfway down its
        // height, which is where the camera icon sits.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 2f, field.height / 2f, 0))
        val scan = AppDriver.nextForResult(check)
        assertTrue(scan is ScanQRCodeActivity)
        // The preview's surface comes up: the camera starts and its frame goes to the detector.
        val holder = shadowOf(scan.findViewById<SurfaceView>(R.id.mCameraPreview)).fakeSurfaceHolder
        // Copies the callback list before calling it, so a callback that registers or unregisters
        // during surfaceCreated does not disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        AppDriver.waitUntil { scan.isFinishing }
        // The scan's result goes back to Check item, which fills the code field and looks the code
        // up. The wait covers that lookup.
        AppDriver.returnResult(check, scan)
        AppDriver.waitUntil { AppDriver.dialog() == null }
        assertEquals("C0102_250311_001", field.text.toString())
        assertTrue(AppDriver.texts(check).containsAll(listOf("Allianz Versicherung", "Envelope scanned")))
    }

    @Test
    fun cameraGrantedOnFirstUseStartsTheScan() {
        System.setProperty("app.cameraImage", qrPicture("C0102_250311_001").path)
        // Denied first, so the scanner has to request the camera when its surface comes up.
        shadowOf(AppDriver.app).denyPermissions(Manifest.permission.CAMERA)
        val scan = AppDriver.start(Intent(AppDriver.app, ScanQRCodeActivity::class.java))
        val holder = shadowOf(scan.findViewById<SurfaceView>(R.id.mCameraPreview)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The user grants what the scanner asks for.
        val asked = shadowOf(scan).lastRequestedPermission
        shadowOf(AppDriver.app).grantPermissions(*asked.requestedPermissions)
        // A zero-filled IntArray reports every requested permission as PERMISSION_GRANTED, whose
        // value is 0.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        AppDriver.waitUntil { scan.isFinishing }
        assertEquals("C0102_250311_001", shadowOf(scan).resultIntent.getStringExtra(ScanQRCodeActivity.EXTRA_QR_RESULT))
    }

    @Test
    fun aCameraThatCannotStartSaysSoAndClosesTheScanner() {
        // A path that nothing in the test writes, so the camera picture cannot be loaded.
        System.setProperty("app.cameraImage", File("missing.png").absolutePath)
        val scan = AppDriver.start(Intent(AppDriver.app, ScanQRCodeActivity::class.java))
        val holder = shadowOf(scan.findViewById<SurfaceView>(R.id.mCameraPreview)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // Checked right after surfaceCreated, with no wait: the scanner closes within that same
        // call.
        assertTrue(scan.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"))
    }
}
