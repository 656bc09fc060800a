package com.calsatec.clevvermailadmin.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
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
    // Base64.DEFAULT inserts line breaks into long output.
    val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
    Log.e("LOOK",encoded)
    return "data:image/png;base64,"+encoded
}

object UIUtils {

    /**
     * Wraps the shape in a ripple of the given colour, shown while the view is pressed.
     */
    fun getBackgroundDrawable(color: Int, content: Drawable): Drawable {
        return RippleDrawable(ColorStateList.valueOf(color), content, null)
    }

    fun imageFromPath(path: String): Bitmap? {
        return BitmapFactory.decodeFile(path)
    }
}
