// Stand-in for iText 7 (com.itextpdf.layout.Document): iText is not to be used (AGPL).
// Collects the images added at fixed positions and on close() writes the PDF with OpenPDF
// (com.github.librepdf:openpdf): one page per page added to the PdfDocument, in order, each
// image drawn on its page at its place and scaled size.
package com.itextpdf.layout

import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.Document as OpenPdfDocument
import com.lowagie.text.pdf.PdfWriter as OpenPdfWriter

class Document(private val pdfDocument: PdfDocument, private val pageSize: PageSize) {
    private val images = mutableListOf<Image>()
    private var top = 36f
    private var right = 36f
    private var bottom = 36f
    private var left = 36f

    fun setMargins(top: Float, right: Float, bottom: Float, left: Float) {
        this.top = top
        this.right = right
        this.bottom = bottom
        this.left = left
    }

    fun add(image: Image): Document {
        images.add(image)
        return this
    }

    fun close() {
        val pages = pdfDocument.pageSizes
        val first = pages.firstOrNull() ?: pageSize
        val document = OpenPdfDocument(Rectangle(first.width, first.height), left, right, top, bottom)
        val writer = OpenPdfWriter.getInstance(document, pdfDocument.writer.stream)
        document.open()
        pages.forEachIndexed { index, size ->
            if (index > 0) {
                document.setPageSize(Rectangle(size.width, size.height))
                document.newPage()
            }
            for (image in images.filter { it.pageNumber == index + 1 }) {
                writer.directContent.addImage(
                    image.imageData.image,
                    image.imageScaledWidth, 0f, 0f, image.imageScaledHeight,
                    image.left, image.bottom
                )
            }
            writer.isPageEmpty = false
        }
        document.close()
    }
}
