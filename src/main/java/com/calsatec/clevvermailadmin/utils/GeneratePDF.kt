/*
 * Builds one A4 PDF from a list of image files on an AsyncTask, with one image per page.
 * onPreExecute shows a loading view, and doInBackground writes the PDF to a fixed file name under
 * DeviceUtil's save path. onPostExecute then hides the view and passes either the finished File in
 * a BaseResponse or a toast plus a failed callback. A page is turned to landscape when its image
 * is wider than tall, and each image is scaled to fit and centred.
 */
package com.calsatec.clevvermailadmin.utils

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.Toast
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.views.CMLoadingView
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import java.io.File

/**
 *
 * Calling code sample:
 *          GeneratePDF(this) { isSuccess, response->

                }
                    .execute(*images)
 */

@SuppressLint("StaticFieldLeak")
class GeneratePDF(private val activity: BaseActivity<*>,
                  private val callback: (isSuccess: Boolean, response: BaseResponse?)->Unit): AsyncTask<File, String, AsyncTaskResult<File>>() {
    /**
     * Created with the activity when the task is constructed, shown before the background work and
     * dismissed after it.
     */
    private val loadingDialogWrapper: CMLoadingView = CMLoadingView(activity)

    /**
     * Clears any earlier PDF at the same path so each run starts a new file; a failed delete is
     * only logged, and the same File is still returned.
     */
    private fun getOutputFile(file: File): File {
        // Delete any previous output file
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are loaded; returns width
     * then height in pixels.
     */
    private fun getImageSize(filePath: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    override fun onPreExecute() {
        // Display an alert/progress bar to show
        val message = "${LanguageUtil.getString(R.string.generating_pdf)}..."
        loadingDialogWrapper.show(message)
    }

    override fun doInBackground(vararg params: File): AsyncTaskResult<File> {
        val outputFile = getOutputFile(File(DeviceUtil.getSaveFilePath("scan_activity.pdf")))
        var document: Document? = null
        try {
            // Closing the Document also closes this PdfDocument and its writer, which is why only
            // document is closed later.
            val pdfDocument = PdfDocument(PdfWriter(outputFile))
            document = Document(pdfDocument, PageSize.A4)
            document.setMargins(0f, 0f, 0f, 0f)

            // i is the 1-based page number: it is raised before use, so the first image lands on
            // page 1, the page addNewPage adds in the same pass.
            var i = 0
            for(file in params) {
                i++

                publishProgress("${i - 1}", file.name)

                val image = Image(ImageDataFactory.create(file.absolutePath))


                val size : PageSize
                val filePath = file.absolutePath
                val dimensions = getImageSize(filePath)
                val isPortrait = dimensions.first() <= dimensions.last()

                if(isPortrait) {
                    size = PageSize.A4
                } else {
                    size = PageSize.A4.rotate()
                }

                pdfDocument.addNewPage(size)
                // Example: a 4000x3000 image gets a rotated A4 page of 842x595 points, and
                // scaleToFit keeps the ratio at about 793x595. That makes x about 24 and y 0, so
                // the image is centred horizontally.
                image.scaleToFit(size.width, size.height)
                val x = (size.width  - image.imageScaledWidth)/ 2
                val y = (size.height - image.imageScaledHeight)/ 2

                image.setFixedPosition(i, x, y)
                document.add(image)
            }

            document.close()
            return AsyncTaskResult(outputFile)
        } catch (ex: Exception) {
            DebugLog.e(ex.localizedMessage)
            // A failed run still closes the document, so the output file is released, and drops
            // the unfinished PDF.
            try { document?.close() } catch (e: Exception) { e.printStackTrace() }
            outputFile.delete()
            return AsyncTaskResult(ex)
        }
    }

    // This method is called when the doInBackground method has finished executing
    override fun onPostExecute(result: AsyncTaskResult<File>) {
        // Update the UI to reflect the task's completion
        // For example, dismiss a progress bar
        if(loadingDialogWrapper.isShowing)
            loadingDialogWrapper.dismiss()
        if(result.error == null){
            val response = BaseResponse()
            // The non-null assertion relies on a result being present whenever error is null.
            response.result = result.result!!
            callback(true, response)
        } else{
            Toast.makeText(activity,  result.error?.localizedMessage, Toast.LENGTH_SHORT).show()
            callback(false, null)
        }
    }
}
