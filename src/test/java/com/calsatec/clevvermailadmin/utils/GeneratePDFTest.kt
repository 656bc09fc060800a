/*
 * Robolectric tests of GeneratePDF, which turns pictures into scan_activity.pdf with one A4 page
 * per picture. A picture that cannot be read makes it report failure and leave no PDF file behind.
 * Each test starts the upload screen for an envelope scan to have an activity to run with. It then
 * waits for the callback, which receives ok and a response whose result is the written file.
 */
package com.calsatec.clevvermailadmin.utils

import android.content.Intent
import com.calsatec.clevvermailadmin.AppDriver
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.constants.ScanType
import com.lowagie.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GeneratePDFTest {

    /**
     * GeneratePDF takes a BaseActivity, so the started screen is cast to one.
     */
    private fun openUploadFiles() = AppDriver.start(
        Intent(AppDriver.app, UploadFilesActivity::class.java)
            .putExtra(BaseActivity.EXTRA_SCAN_TYPE, ScanType.ScanEnvelope.value)
    ) as BaseActivity<*>

    @Test
    fun writesScanActivityPdfWithOneA4PagePerPictureTurnedToItsShape() {
        val activity = openUploadFiles()
        val upright = AppDriver.jpeg(File(activity.cacheDir, "upright.jpg"), 300, 400)
        val wide = AppDriver.jpeg(File(activity.cacheDir, "wide.jpg"), 800, 200)
        var written: File? = null
        GeneratePDF(activity) { ok, response -> if (ok) written = response!!.result as File }.execute(upright, wide)
        AppDriver.waitUntil { written != null }

        // The output goes to the save path named scan_activity.pdf.
        assertEquals(File(DeviceUtil.getSaveFilePath("scan_activity.pdf")), written)
        val reader = PdfReader(written!!.path)
        assertEquals(2, reader.numberOfPages)
        // A4 in points is 595 by 842. The 300 by 400 picture gets a portrait page and the 800 by
        // 200 one a landscape page.
        assertEquals(595f to 842f, reader.getPageSize(1).let { it.width to it.height })
        assertEquals(842f to 595f, reader.getPageSize(2).let { it.width to it.height })
        assertTrue(reader.getPageContent(2).isNotEmpty())
    }

    @Test
    fun aPictureThatCannotBeReadFailsTheRunAndLeavesNoUnfinishedPdf() {
        val activity = openUploadFiles()
        val upright = AppDriver.jpeg(File(activity.cacheDir, "upright.jpg"), 300, 400)
        val broken = File(activity.cacheDir, "broken.jpg").apply { writeText("not a picture") }
        var result: Boolean? = null
        GeneratePDF(activity) { ok, _ -> result = ok }.execute(upright, broken)
        AppDriver.waitUntil { result != null }

        // The callback reports false, and no file with the output name remains.
        assertEquals(false, result)
        assertFalse(File(DeviceUtil.getSaveFilePath("scan_activity.pdf")).exists())
    }
}
