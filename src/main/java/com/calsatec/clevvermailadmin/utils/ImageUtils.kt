/*
 * Scales a bitmap to the screen width less side spacing and shows it in an ImageView, rotated to
 * match the EXIF orientation stored in its source file.
 */
package com.calsatec.clevvermailadmin.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.DisplayMetrics
import android.widget.ImageView
import com.calsatec.clevvermailadmin.R
import java.io.File
import kotlin.math.roundToInt

object ImageUtils {
    /**
     * Only the 90, 180 and 270 orientation tags rotate; any other tag keeps an identity matrix. If
     * reading EXIF or creating the bitmap throws, the input bitmap is returned unchanged.
     */
    private fun rotateImage(path: String, image: Bitmap): Bitmap {
        var newBitmap = image
        try {
            val exif = ExifInterface(path)
            val exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            DebugLog.d("Exif: $exifOrientation")

            val matrix = Matrix()
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            newBitmap = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true) // rotating bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newBitmap
    }

    fun adjustImageView(context: Activity, file: File, imageView: ImageView, imageOriginal: Bitmap) {
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        val aspectRatio = imageOriginal.width.toFloat() / imageOriginal.height
        // Example: a 1080 px screen with 72 px spacing gives 936 px, and a 3000x4000 bitmap (ratio
        // 0.75) then gets a height of 1248 px.
        val targetWidth = screenWidth - 2 * context.resources.getDimension(R.dimen.spacing_24dp).toInt()
        val targetHeight = (targetWidth / aspectRatio).roundToInt()

        val bitmap = Bitmap.createScaledBitmap(imageOriginal, targetWidth, targetHeight, true)
        // Rotation happens after scaling, so with a 90 or 270 tag the shown bitmap is targetHeight
        // wide.
        imageView.setImageBitmap(rotateImage(file.absolutePath, bitmap))
    }
}
