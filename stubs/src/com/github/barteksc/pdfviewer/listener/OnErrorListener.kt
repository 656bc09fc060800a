// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.listener.OnErrorListener): told
// when a PDF cannot be loaded.
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable)
}
