/*
 * Scans one QR code with the back camera and hands its text back to the caller as the activity
 * result. onCreate builds a detector limited to QR codes and a camera source that feeds it. The
 * preview surface callback starts the camera when the camera permission is held, or asks for it
 * otherwise, and stops the camera when the surface goes away. The detector's processor takes the
 * first code it sees, stores it in the activity's own intent under EXTRA_QR_RESULT, returns that
 * intent as the result and finishes. onDestroy checks the same extra to decide whether release is
 * still due.
 */
package com.calsatec.clevvermailadmin.activities.checkitem

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.SplashActivity
import com.calsatec.clevvermailadmin.databinding.ActivityScanQrcodeBinding
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException

class ScanQRCodeActivity : AppCompatActivity() {

    companion object {
        /**
         * This is the key under which the scanned text travels in the result intent.
         */
        const val EXTRA_QR_RESULT = "com.calsatec.clevvermailadmin.extras.EXTRA_QR_RESULT"
    }

    override fun onPause() {
        super.onPause()
    }

    // A detection has released the camera and its detector already; leaving without one releases
    // them here.
    override fun onDestroy() {
        super.onDestroy()
        if (!intent.hasExtra(EXTRA_QR_RESULT)) mCameraSource?.release()
    }

    // The surface already exists when the user grants the camera, so the camera starts here.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera permission is checked, although every manifest permission was requested.
        // The request code is not checked either. If the camera permission is still denied, the
        // camera is not started.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                // The binding is local to onCreate, so the preview is looked up by id here.
                mCameraSource!!.start(findViewById<SurfaceView>(R.id.mCameraPreview).holder)
            } catch (e: IOException) {
                e.printStackTrace()
                // Nothing can be scanned: the user is told and the scanner closes.
                Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Both fields are set in onCreate, and every later !! relies on that having happened.
     */
    private var mBarcodeDetector: BarcodeDetector? = null
    private var mCameraSource: CameraSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityScanQrcodeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // QR detector
        mBarcodeDetector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build()

        // camera
        mCameraSource = CameraSource.Builder(this, mBarcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build()

        binding.mCameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                // The check runs on every surface creation. Without the permission, the manifest's
                // permissions are requested and the camera starts once they are granted.
                if (ContextCompat.checkSelfPermission(this@ScanQRCodeActivity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    // The permission answer arrives in onRequestPermissionsResult, which starts
                    // the camera if it was granted.
                    ActivityCompat.requestPermissions(this@ScanQRCodeActivity,
                            DeviceUtil.getPermissionInManifest(this@ScanQRCodeActivity), SplashActivity.REQUEST_PERMISSIONS)

                } else {

                    try {
                        // On IOException nothing can be scanned: the user is told and the scanner
                        // closes.
                        mCameraSource!!.start(binding.mCameraPreview.holder)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@ScanQRCodeActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                        finish()
                    }

                }

            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                // The camera stops whenever the preview surface is destroyed. The next
                // surfaceCreated starts it again after checking the permission.
                mCameraSource!!.stop()
            }
        })

        mBarcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {

            override fun release() {

            }

            // Detections arrive away from the main thread, so the camera release is posted to the
            // main looper and runs after this callback returns.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {

                val barcodes = detections.detectedItems

                // Frames without a code are ignored. If one frame holds several codes, only the
                // one at index 0 is returned.
                if (barcodes.size() != 0) {

                    val handler = Handler(Looper.getMainLooper())

                    handler.post { mCameraSource!!.release() }

                    val value = barcodes.valueAt(0).displayValue

                    // The result is carried on the launch intent itself. This extra also tells
                    // onDestroy that the camera release has already been posted.
                    intent.putExtra(EXTRA_QR_RESULT, value)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        })
    }

}
