// Stand-in for Google Mobile Vision (com.google.android.gms.vision.barcode.BarcodeDetector): finds
// the QR codes in a camera frame with ZXing (com.google.zxing:core). QR is the only format it knows.
package com.google.android.gms.vision.barcode

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader

class BarcodeDetector private constructor(private val formats: Int) : Detector<Barcode>() {

    class Builder(context: Context) {
        private var formats = 0

        fun setBarcodeFormats(formats: Int): Builder {
            this.formats = formats
            return this
        }

        fun build(): BarcodeDetector = BarcodeDetector(formats)
    }

    override fun detect(frame: Bitmap): SparseArray<Barcode> {
        val found = SparseArray<Barcode>()
        // In this stub a format mask without the QR_CODE bit, including the Builder's default of
        // 0, finds nothing, unlike Mobile Vision, where 0 means all formats and other barcode
        // types are found too.
        if (formats and Barcode.QR_CODE == 0) {
            return found
        }
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        try {
            QRCodeMultiReader().decodeMultiple(image, mapOf(DecodeHintType.TRY_HARDER to true))
                .forEachIndexed { index, result -> found.put(index, Barcode(result.text)) }
        } catch (e: NotFoundException) {
            // No QR code in this frame.
        }
        return found
    }
}
