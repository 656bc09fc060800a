// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView): a renderer, not served.
// A plain view that draws nothing. load() reports a file that is missing or is not a PDF to the
// error listener.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import java.io.File
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun fromFile(file: File?): Configurator = Configurator(file)

    class Configurator(private val file: File?) {
        private var onErrorListener: OnErrorListener? = null

        // Nothing is drawn, so the swipe direction changes nothing.
        fun swipeHorizontal(swipeHorizontal: Boolean): Configurator = this

        fun onError(onErrorListener: OnErrorListener): Configurator {
            this.onErrorListener = onErrorListener
            return this
        }

        fun load() {
            if (file == null || !file.isFile) {
                onErrorListener?.onError(IOException("File not found: $file"))
                return
            }
            val header = ByteArray(5)
            val read = file.inputStream().use { it.read(header) }
            if (read < 5 || String(header, Charsets.US_ASCII) != "%PDF-") {
                onErrorListener?.onError(IOException("Not a PDF file: $file"))
            }
        }
    }
}
