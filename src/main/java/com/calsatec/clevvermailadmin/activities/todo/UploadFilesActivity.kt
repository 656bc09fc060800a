/*
 * Lets a user gather photos from the camera or the library, or pick a single PDF, preview them,
 * and upload them for a scan or receipt task, then return the outcome to the calling screen.
 * initView reads the scan type and request objects from the intent extras, builds the list adapter
 * and asks for permissions. onClick starts the camera, the picker or the upload, and
 * activityResult adds each returned file to the shared images list. That list feeds the adapter
 * and decides whether the "no photo" label shows. On upload, the files go through GeneratePDF or
 * straight to the server, and a confirmed success sets RESULT_OK and finishes.
 */
package com.calsatec.clevvermailadmin.activities.todo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.UploadFilesAdapter
import com.calsatec.clevvermailadmin.business.ReceiptBusiness
import com.calsatec.clevvermailadmin.business.ToDoBusiness
import com.calsatec.clevvermailadmin.business.requests.MarkCompleteRequest
import com.calsatec.clevvermailadmin.business.requests.UploadFileRequest
import com.calsatec.clevvermailadmin.constants.ScanType
import com.calsatec.clevvermailadmin.constants.ScanType.ScanEnvelope
import com.calsatec.clevvermailadmin.constants.ScanType.ScanInside
import com.calsatec.clevvermailadmin.constants.ScanType.ScanPoA
import com.calsatec.clevvermailadmin.constants.ScanType.ScanReceipt
import com.calsatec.clevvermailadmin.databinding.ActivityUploadFilesBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.FileUtils
import com.calsatec.clevvermailadmin.utils.GeneratePDF
import com.calsatec.clevvermailadmin.views.CMDialog
import java.io.File

class UploadFilesActivity : BaseActivity<ActivityUploadFilesBinding>(ActivityUploadFilesBinding::inflate) {
    // Scan Type
    private lateinit var scanType: ScanType
    /**
     * Only one of these is read, depending on scanType: requestScan by uploadFileScan and
     * requestUpload by uploadFile. Both are force-unwrapped there, so the caller must pass the one
     * that matches the scan type.
     */
    private var requestScan: MarkCompleteRequest? = null
    private var requestUpload: UploadFileRequest? = null
    // image file
    private var images: ArrayList<File> = arrayListOf()
    /**
     * Holds the camera's target file from the moment onClick launches the camera until the
     * TAKE_PHOTO_CODE result reads it back. It also holds a library pick while that pick is
     * handled, and is reset to null once a photo has been added to images.
     */
    private var imageFile: File? = null
    // pdf
    private var isSelectedPdf: Boolean = false
    // adapter
    private var adapter: UploadFilesAdapter? = null
    // edit index
    var editIndex: Int = -1

    /**
     * Passes every file in images to GeneratePDF. Its callback sends the produced file to the
     * upload that matches scanType. A failed status does nothing, so the user stays on this screen
     * with the list unchanged.
     */
    private fun generatePDF() {
        val gen = GeneratePDF(this) { status, response ->
            if (status) {
                val file = response?.result as File
                when(scanType) {
                    ScanEnvelope, ScanInside -> uploadFileScan(file)
                    ScanPoA, ScanReceipt -> uploadFile(file)
                    else -> { }
                }
            }
        }
        gen.execute(*images.toTypedArray())
    }

    /**
     * Sends the file under the form field "imagepath". Only after the user dismisses the success
     * dialog does it return the server path (response.result as a String) and the local File to
     * the caller.
     */
    private fun uploadFile(file: File) {
        ReceiptBusiness.uploadReceipt(this, requestUpload!!, file, "imagepath") { status, response ->
            if (status) {
                CMDialog.showSimpleDialog(this, R.string.msg_upload_success) {
                    val ret =
                        Intent().apply {
                            putExtra(EXTRA_SERVER_FILE_PATH, response?.result as String)
                            putExtra(EXTRA_LOCAL_FILE_PATH, file)
                        }
                    setResult(RESULT_OK, ret)
                    finish()
                }
            }
        }
    }

    /**
     * Works like uploadFile, but the scan response carries nothing to return, so the result intent
     * holds only the local file.
     */
    private fun uploadFileScan(file: File) {
        ToDoBusiness.uploadScans(this, requestScan!!, file, "imagepath") { status, _ ->
            if (status) {
                CMDialog.showSimpleDialog(this, R.string.msg_success_upload_scan) {
                    val ret =
                        Intent().apply {
                            putExtra(EXTRA_LOCAL_FILE_PATH, file)
                        }
                    setResult(RESULT_OK, ret)
                    finish()
                }
            }
        }
    }

    /**
     * Dispatches on the request codes from the companion object. Every result other than RESULT_OK
     * falls through to the label update at the end.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For selecting photo from library
                LIBRARY_PHOTO -> {
                    val uri = data?.data!!
                    // This will work for both PDF and Image files
                    val realPath = FileUtils.getPath(this, uri)
                    // If the content URI cannot be resolved to a path, the method returns before
                    // the final label update.
                    if ( realPath.isNullOrEmpty()) {
                        return
                    }
                    DebugLog.d("realPath: $realPath")
                    // Init file
                    imageFile = File(realPath)
                    val extension = imageFile?.extension
                    // Only a lowercase "pdf" extension takes this branch. Any other file is
                    // treated as an image.
                    if (extension == "pdf") {
                        viewBinding.pdfPreview.visibility = View.VISIBLE
                        viewBinding.recyclerView.visibility = View.GONE
                        viewBinding.pdfPreview.fromFile(imageFile).swipeHorizontal(false).onError {
                            DebugLog.d("Got Error PDF")
                            viewBinding.pdfPreview.visibility = View.GONE
                        }.load()
                        // This is a PDF file and we must clear any existed photos from recycler view
                        this.images.clear()
                        this.images.add(this.imageFile!!)
                        this.isSelectedPdf = true
                        this.viewBinding.textNoPhoto.isHidden = this.images.isNotEmpty()
                        return
                    } else {
                        // Adding a photo after a PDF first drops the PDF, so the list never mixes
                        // a PDF with photos.
                        if (isSelectedPdf) {
                            this.images.clear()
                            isSelectedPdf = false
                        }
                        viewBinding.pdfPreview.visibility = View.GONE
                        viewBinding.recyclerView.visibility = View.VISIBLE
                        images.add(File(imageFile!!.absolutePath))
                        adapter!!.list = images
                        imageFile = null
                    }
                }
                // For taking photo form camera
                TAKE_PHOTO_CODE -> {
                    // The camera has written to the imageFile path that onClick set before
                    // launching it.
                    if (isSelectedPdf) {
                        this.images.clear()
                        isSelectedPdf = false
                    }
                    viewBinding.recyclerView.visibility = View.VISIBLE
                    viewBinding.pdfPreview.visibility = View.GONE
                    this.images.add(File(imageFile?.absolutePath!!))
                    adapter!!.list = this.images
                    imageFile = null
                }
                // For edited photo
                EDIT_PHOTO_CODE -> {
                    // Replaces the entry at editIndex with the file at the returned URI's path.
                    // editIndex must point to an existing item before the editor is started.
                    val uri = data?.data!!
                    val pathFile = uri.path
                    val file = File(pathFile!!)
                    this.images[editIndex] = file
                    adapter!!.list = this.images
                }
            }
        }

        // Runs for every result, including cancelled ones, so the label always matches the list.
        this.viewBinding.textNoPhoto.isHidden = this.images.isNotEmpty()
    }

    override fun onBackPressed() {
        // Marks the result as cancelled, so the caller can tell a back press apart from a finished
        // upload.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.buttonTakePhoto -> {
                // The name is numbered from the current list size. For example, with two images
                // the next capture is saved as scan_photo_3.jpg.
                val outputImage = "scan_photo_${images.size + 1}.jpg"
                imageFile = File(DeviceUtil.getSaveFilePath(outputImage))
                DeviceUtil.showCamera(this, imageFile!!, TAKE_PHOTO_CODE)
            }
            R.id.buttonLibrary -> {
                val mimetypes = arrayOf("application/pdf", "image/*")
                val action = Intent(Intent.ACTION_GET_CONTENT)
                // The MIME_TYPES extra lets pickers that support it offer both PDFs and images in
                // one request.
                action.putExtra("android.intent.extra.MIME_TYPES", mimetypes)
                action.addCategory(Intent.CATEGORY_OPENABLE)
                action.type = "image/*|application/pdf"
                val chooserIntent = Intent.createChooser(action, "Select Photo")
                startActivity(chooserIntent, LIBRARY_PHOTO)
            }
            R.id.buttonUpload -> {
                if (images.isEmpty()) {
                    CMDialog.showSimpleDialog(this, R.string.msg_ask_select_photo)
                } else {
                    when(scanType) {
                        ScanEnvelope, ScanInside, ScanPoA -> {
                            generatePDF()
                        }
                        ScanReceipt -> {
                            // A receipt with exactly one file is uploaded as it is. Two or more
                            // files go through GeneratePDF first.
                            if (images.size == 1) {
                                uploadFile(images.first())
                            } else {
                                generatePDF()
                            }
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied to use uploading, please check this.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        intent.extras?.let {
            // The extras must be present and hold an int that ScanType.invoke maps to a value.
            // Otherwise the !! throws here, or scanType stays uninitialized and the title lookup
            // below throws.
            scanType = ScanType.invoke(it.getInt(EXTRA_SCAN_TYPE))!!
            requestScan = it.getParcelable(EXTRA_REQUEST_SCAN)
            requestUpload = it.getParcelable(EXTRA_REQUEST_UPLOAD)
        }

        val title: Int =
            when(this.scanType) {
                ScanEnvelope -> R.string.scan_envelope
                ScanInside -> R.string.scan_item
                ScanPoA -> R.string.upload_poa
                ScanReceipt -> {
                    R.string.upload
                }
            }
        setToolbarTitleKey(title)
        // The adapter reports a removal through its callback. The list is updated and reassigned,
        // so the adapter and the label stay in step with images.
        adapter = UploadFilesAdapter(this) { status, response ->
            if (status) {
                // The response code carries the index of the removed item
                val index = response!!.code!!
                images.removeAt(index)
                adapter!!.list = images
                this.viewBinding.textNoPhoto.isHidden = this.images.isNotEmpty()
            }
        }
        this.viewBinding.recyclerView.adapter = adapter

        DeviceUtil.deleteCache()
        // Request to camera and storage
        if (!DeviceUtil.checkIfAlreadyHavePermission(this)) {
            // Requests the permissions declared in the manifest whenever the check reports that
            // they are not all granted. The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, DeviceUtil.getPermissionInManifest(this), REQUEST_PERMISSION)
        }
    }

    companion object {
        /**
         * These keys name the extras that callers put in the starting intent and read back from
         * the result intent.
         */
        const val EXTRA_REQUEST_UPLOAD = "com.calsatec.clevvermailadmin.extras.EXTRA_REQUEST_UPLOAD"
        const val EXTRA_REQUEST_SCAN = "com.calsatec.clevvermailadmin.extras.EXTRA_REQUEST_SCAN"
        const val EXTRA_SERVER_FILE_PATH = "com.calsatec.clevvermailadmin.extras.EXTRA_SERVER_FILE_PATH"
        const val EXTRA_LOCAL_FILE_PATH = "com.calsatec.clevvermailadmin.extras.EXTRA_LOCAL_FILE_PATH"

        /**
         * These request codes tell the results apart in activityResult and
         * onRequestPermissionsResult, so each one must stay distinct.
         */
        const val LIBRARY_PHOTO = 1
        const val TAKE_PHOTO_CODE = 2
        const val EDIT_PHOTO_CODE = 3
        const val REQUEST_PERMISSION = 4
    }
}
