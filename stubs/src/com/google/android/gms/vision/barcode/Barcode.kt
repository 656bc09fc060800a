// Stand-in for Google Mobile Vision (com.google.android.gms.vision.barcode.Barcode): a code found
// in a camera frame.
package com.google.android.gms.vision.barcode

class Barcode(val displayValue: String) {

    companion object {
        const val QR_CODE = 256
    }
}
