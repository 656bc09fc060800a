/*
 * Shows one uploaded image as a row with its file name and preview, plus an edit and delete popup
 * menu inherited from MenuLinearLayout. setImage must run before the menu is used, because it
 * supplies the file, index, owning activity and result callback that the menu actions read. Edit
 * opens the photo editor on the file, and delete reports the row index back through the callback.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.todo.UploadFilesActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.databinding.ItemUploadScanBinding
import com.calsatec.clevvermailadmin.utils.ImageUtils
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity
import java.io.File

class UploadFileItem(context: Context, attrs: AttributeSet) : MenuLinearLayout(context, attrs) {

    private lateinit var file: File
    private lateinit var viewBinding: ItemUploadScanBinding
    private lateinit var activity: UploadFilesActivity
    private var index: Int = 0
    private var resultListener: ((Boolean, BaseResponse) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ItemUploadScanBinding.bind(this)

        // Menu positions follow the addItem order below: 0 is edit and 1 is delete.
        viewBinding.buttonEdit.setOnClickListener {

            this.showListMenu(it) { parent, view, position, id ->

                when (position) {
                    0 -> {

                        val intent = Intent(activity, DsPhotoEditorActivity::class.java)
                        intent.data = Uri.fromFile(file)
                        // Editor tools that are hidden from the user
                        intent.putExtra(
                            "ds_photo_editor_tools_to_hide",
                            intArrayOf(0, 1, 5, 3, 9, 12, 8, 10, 11, 13, 2)
                        )
                        // Records which row is being edited before the editor starts.
                        activity.editIndex = index
                        activity.startActivity(intent, UploadFilesActivity.EDIT_PHOTO_CODE)
                    }
                    1 -> {
                        val baseResponse = BaseResponse()
                        // The row index is carried in the response code, so the caller knows which
                        // file to delete.
                        baseResponse.code = index
                        resultListener!!.invoke(true, baseResponse)
                    }
                }
            }
        }
        this.addItem(LanguageUtil.getString(R.string.edit), R.drawable.ic_menu_edit)
        this.addItem(LanguageUtil.getString(R.string.delete), R.drawable.ic_menu_delete)
    }

    fun setImage(
        context: UploadFilesActivity,
        file: File,
        index: Int,
        resultListener: (Boolean, BaseResponse) -> Unit
    ) {
        // Fields are stored before the existence check, so the menu still works for a missing
        // file, which just shows no name or preview.
        this.resultListener = resultListener
        this.index = index
        this.file = file
        this.activity = context
        if (!file.exists()) {
            return
        }
        viewBinding.titleText.text = file.name
        val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
        ImageUtils.adjustImageView(activity, file, viewBinding.imageView, myBitmap)
    }
}
