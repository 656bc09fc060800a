/*
 * Shows an image read from a file path passed in the "image" extra, with a back button that closes
 * the activity.
 */
package com.calsatec.clevvermailadmin.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.UIUtils
import com.calsatec.clevvermailadmin.views.CMImageView

class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        val backButton = findViewById<TextView>(R.id.backButton)

        val imageView = findViewById<CMImageView>(R.id.imageView)
        // Without extras no image is set; with extras, "image" must hold a path string, because
        // the not-null assertion throws otherwise.
        intent.extras?.let { bundle ->
            val path = bundle.getString("image")!!
            imageView.setImageBitmap(UIUtils.imageFromPath(path))
        }
        backButton.setOnClickListener { finish() }
    }
}
