/*
 * Checks that the image viewer decodes the file whose path arrives in the intent extra "image",
 * and that its back button finishes the screen.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {

    @Test
    fun showsThePictureAtTheGivenPath() {
        val file = File(AppDriver.app.cacheDir, "scan.png")
        // A 40 by 30 image is written to the app's cache directory, so the shown bitmap's size
        // proves this very file was decoded.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        val intent = Intent(AppDriver.app, ImageViewerActivity::class.java).putExtra("image", file.path)
        val viewer = AppDriver.start(intent)
        val bitmap = (viewer.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        assertEquals(40 to 30, bitmap.width to bitmap.height)
        AppDriver.click(viewer, R.id.backButton)
        assertTrue(viewer.isFinishing)
    }
}
