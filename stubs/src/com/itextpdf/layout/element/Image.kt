// Stand-in for iText 7 (com.itextpdf.layout.element.Image): iText is not to be used (AGPL).
// An image with its scaled size and the page and place (PDF points from the lower left) where
// com.itextpdf.layout.Document draws it.
package com.itextpdf.layout.element

import com.itextpdf.io.image.ImageData

class Image(internal val imageData: ImageData) {
    var imageScaledWidth = imageData.width
        private set
    var imageScaledHeight = imageData.height
        private set
    internal var pageNumber = 0
        private set
    internal var left = 0f
        private set
    internal var bottom = 0f
        private set

    // Keeps the width-height ratio: the image grows or shrinks until it just fits the box.
    fun scaleToFit(fitWidth: Float, fitHeight: Float): Image {
        val scale = minOf(fitWidth / imageData.width, fitHeight / imageData.height)
        imageScaledWidth = imageData.width * scale
        imageScaledHeight = imageData.height * scale
        return this
    }

    fun setFixedPosition(pageNumber: Int, left: Float, bottom: Float): Image {
        this.pageNumber = pageNumber
        this.left = left
        this.bottom = bottom
        return this
    }
}
