// Stand-in for Google Mobile Vision (com.google.android.gms.vision.CameraSource): a camera, which
// is a device. Its only frame is the picture in the file that the System property
// "app.cameraImage" names: start() reads it on a background thread and hands it to the
// detector, which then calls its processor on that thread. Without the property no frame comes.
package com.google.android.gms.vision

import android.content.Context
import android.graphics.BitmapFactory
import android.view.SurfaceHolder
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

class CameraSource private constructor(private val detector: Detector<*>?) {

    companion object {
        const val CAMERA_FACING_BACK = 0
        private const val IMAGE_PROPERTY = "app.cameraImage"
    }

    @Volatile
    private var running = false

    class Builder(context: Context, private val detector: Detector<*>?) {

        // A picture file has no lens to choose and nothing to focus.
        fun setFacing(facing: Int): Builder = this

        fun setAutoFocusEnabled(autoFocusEnabled: Boolean): Builder = this

        fun build(): CameraSource = CameraSource(detector)
    }

    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {
        val path = System.getProperty(IMAGE_PROPERTY) ?: return this
        if (!File(path).canRead()) {
            throw IOException("Could not read the camera image $path")
        }
        running = true
        thread(name = "CameraSource") {
            val frame = BitmapFactory.decodeFile(path)
            if (frame != null && running) {
                detector?.receiveFrame(frame)
            }
        }
        return this
    }

    fun stop() {
        running = false
    }

    fun release() {
        stop()
        detector?.release()
    }
}
