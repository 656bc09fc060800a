// Stand-in for iText 7 (com.itextpdf.kernel.geom.PageSize): iText is not to be used (AGPL).
// A page size in PDF points.
package com.itextpdf.kernel.geom

class PageSize(val width: Float, val height: Float) {

    companion object {
        val A4 = PageSize(595f, 842f)
    }

    fun rotate(): PageSize = PageSize(height, width)
}
