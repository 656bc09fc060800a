// Stand-in for iText 7 (com.itextpdf.kernel.pdf.PdfWriter): iText is not to be used (AGPL).
// Opens the output file; com.itextpdf.layout.Document writes the PDF into it on close().
package com.itextpdf.kernel.pdf

import java.io.File
import java.io.FileOutputStream

class PdfWriter(file: File) {
    internal val stream = FileOutputStream(file)
}
