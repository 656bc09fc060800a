// Stand-in for iText 7 (com.itextpdf.io.image.ImageData): iText is not to be used (AGPL).
// An image read by OpenPDF (com.github.librepdf:openpdf), which parses JPEG and PNG itself.
package com.itextpdf.io.image

class ImageData internal constructor(internal val image: com.lowagie.text.Image) {
    internal val width: Float get() = image.width
    internal val height: Float get() = image.height
}
