package com.calsatec.clevvermailadmin.utils

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream

/**
 * Returns a data URI; PNG is lossless, so the quality of 100 is ignored.
 */
fun Bitmap.getToBase64String() : String{
    val baos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, baos  )
    val byteArray = baos.toByteArray()
    // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
    val encoded = Base64.encodeToString(byteArray, 0)
    Log.e("LOOK",encoded)
    return "data:image/png;base64,"+encoded
}
