// Stand-in for Google Mobile Vision (com.google.android.gms.vision.Detector): a device-side
// detector. It takes frames from the CameraSource stand-in, finds items in them with detect() and
// hands them to the processor on the thread that delivered the frame.
package com.google.android.gms.vision

import android.graphics.Bitmap
import android.util.SparseArray

abstract class Detector<T> {
    private var processor: Processor<T>? = null

    interface Processor<T> {
        fun release()

        fun receiveDetections(detections: Detections<T>)
    }

    class Detections<T>(val detectedItems: SparseArray<T>)

    abstract fun detect(frame: Bitmap): SparseArray<T>

    fun setProcessor(processor: Processor<T>) {
        this.processor = processor
    }

    fun receiveFrame(frame: Bitmap) {
        val processor = processor ?: return
        processor.receiveDetections(Detections(detect(frame)))
    }

    fun release() {
        processor?.release()
        processor = null
    }
}
