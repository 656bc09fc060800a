// Stand-in for iText 7 (com.itextpdf.io.image.ImageDataFactory): iText is not to be used (AGPL).
// Reads an image file with OpenPDF (com.github.librepdf:openpdf).
package com.itextpdf.io.image

object ImageDataFactory {

    fun create(filename: String): ImageData = ImageData(com.lowagie.text.Image.getInstance(filename))
}
