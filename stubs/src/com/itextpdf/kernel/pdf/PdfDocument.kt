// Stand-in for iText 7 (com.itextpdf.kernel.pdf.PdfDocument): iText is not to be used (AGPL).
// Keeps the pages added, in order; com.itextpdf.layout.Document writes them on close().
package com.itextpdf.kernel.pdf

import com.itextpdf.kernel.geom.PageSize

class PdfDocument(internal val writer: PdfWriter) {
    internal val pageSizes = mutableListOf<PageSize>()

    fun addNewPage(pageSize: PageSize) {
        pageSizes.add(pageSize)
    }
}
