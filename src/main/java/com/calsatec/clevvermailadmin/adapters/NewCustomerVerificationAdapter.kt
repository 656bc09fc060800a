/*
 * Shows a customer's verification steps as a sectioned list: each CustomerVerifyItem becomes a
 * section whose header shows its milestone_name, and each entry in its types array becomes one
 * row. getSectionCount and getItemCount read the same nullable array, so a null list gives no
 * sections and a null types array gives an empty section. CustomerHolderView.setData maps a type
 * code to one document field, label and documentType string, and it must run before onClick, which
 * reads the lateinit itemVerify. Clicks pass the chosen document to AddCustomerActivity through
 * its imageFile, baseTaskName and documentType fields, then start the camera, a file picker or the
 * signature screen, so the activity can find them when the result returns.
 */
package com.calsatec.clevvermailadmin.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.customer.AddCustomerActivity
import com.calsatec.clevvermailadmin.activities.pickup.SignOfSignatureActivity
import com.calsatec.clevvermailadmin.business.requests.VerifyCustomerRequest
import com.calsatec.clevvermailadmin.databinding.ItemCustomerVerificationBinding
import com.calsatec.clevvermailadmin.databinding.LayoutHeaderBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CustomerVerifyItem
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import java.io.File

/**
 * list is indexed by section number; a null entry still gets a header, whose text reads as null
 * through the safe calls.
 */
class NewCustomerVerificationAdapter(private val context: AddCustomerActivity, private val list: Array<out CustomerVerifyItem?>?) : SectionedRecyclerViewAdapter<SectionedViewHolder>() {

    override fun getItemCount(section: Int): Int {
        // Worked case: if section 0 has types [1, 5], this returns 2, and rows 0 and 1 bind type
        // codes 1 and 5.
        return list?.get(section)?.types?.size ?: 0
    }

    override fun getSectionCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindFooterViewHolder(holderView: SectionedViewHolder?, section: Int) {
        TODO("Not yet implemented")
    }

    override fun onBindHeaderViewHolder(holderView: SectionedViewHolder?, section: Int, isExpanded: Boolean) {
        val headerHolder = holderView as CustomerHolderHeaderView

        headerHolder.viewBinding.textHeader.text = list?.get(section)?.milestone_name

        // The edit button is hidden on every header this adapter binds.
        headerHolder.viewBinding.buttonEdit.isHidden = true
    }

    override fun onBindViewHolder(holderView: SectionedViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        // The forced unwraps only meet rows that getItemCount counted, and that count is above
        // zero only when both the list entry and its types are non-null.
        val item = list!![section]!!
        val type = item.types!![relativePosition]

        (holderView as CustomerHolderView).setData(type, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // VIEW_TYPE_HEADER comes from SectionedRecyclerViewAdapter; any other view type gets a
        // verification row.
        return if (viewType == VIEW_TYPE_HEADER) {
            val headerView = LayoutHeaderBinding.inflate(layoutInflater, LinearLayoutCompat(parent.context))

            CustomerHolderHeaderView(headerView)

        } else {
            val itemView = ItemCustomerVerificationBinding.inflate(layoutInflater, parent, false)
            CustomerHolderView(context, itemView)
        }
    }

    class CustomerHolderHeaderView(val viewBinding: LayoutHeaderBinding) : SectionedViewHolder(viewBinding.root)


    class CustomerHolderView(private val activity: AddCustomerActivity, private val viewBinding: ItemCustomerVerificationBinding) : SectionedViewHolder(viewBinding.root), View.OnClickListener {

        /**
         * Set by setData and copied into the activity on click, so the activity knows which
         * document field the returned file belongs to.
         */
        var documentType: String? = null

        lateinit var itemVerify: CustomerVerifyItem

        override fun onClick(button: View?) {
            when {
                button?.id == R.id.buttonScan -> {
                    // After setData, buttonPhoto is INVISIBLE only for type 5 (Signature), so a
                    // Signature row opens the signature screen and every other row opens the
                    // camera.
                    if (viewBinding.buttonPhoto.visibility == View.INVISIBLE) {
                        val intent = Intent(activity, SignOfSignatureActivity::class.java)
                        intent.putExtra(SignOfSignatureActivity.EXTRA_SIGN_OFF_TYPE, 2)
                        // The request carries the selected customer's adhoc_id and this
                        // milestone's base_taskname.
                        val dataRequest = VerifyCustomerRequest().apply {
                            adhoc_id = activity.selectedCustomer?.adhoc_id
                            base_taskname = itemVerify.base_taskname
                        }
                        intent.putExtra(SignOfSignatureActivity.EXTRA_SIGN_OFF_NEW_CUSTOMER, dataRequest)
                        activity.startActivity(intent, BaseActivity.UPDATE_CODE)
                    } else {
                        // For example, a base_taskname of "id_check" gives "id_check.jpg",
                        // resolved to a full path by DeviceUtil.getSaveFilePath.
                        val filePath = itemVerify.base_taskname + ".jpg"
                        val imageFile = File(DeviceUtil.getSaveFilePath(filePath))
                        // These activity fields are filled before the camera opens, so the
                        // TAKE_PHOTO result handler can find the file and its document.
                        activity.imageFile = imageFile
                        activity.baseTaskName = itemVerify.base_taskname
                        activity.documentType = documentType
                        DeviceUtil.showCamera(activity, imageFile, AddCustomerActivity.TAKE_PHOTO)
                    }
                }

                button?.id == R.id.buttonPhoto -> {
                    // EXTRA_MIME_TYPES limits the picker to PDFs and images, and CATEGORY_OPENABLE
                    // asks for content that can be opened as a stream.
                    val mimeTypes = arrayOf("application/pdf", "image/*")
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "image/*|application/pdf"
                    }
                    activity.startActivity(Intent.createChooser(intent, "Select Photo"), AddCustomerActivity.LIBRARY_PHOTO)
                    // These are set after the chooser starts, but the LIBRARY_PHOTO result only
                    // arrives later, so they are in place by then.
                    activity.baseTaskName = itemVerify.base_taskname
                    activity.documentType = documentType
                }
            }
        }

        fun setData(type: Int, itemVerify: CustomerVerifyItem) {
            this.itemVerify = itemVerify
            viewBinding.buttonScan.text = itemVerify.milestone_name
            // Holders are recycled, so the photo button is made visible again here; without this,
            // a row that earlier showed a Signature would keep it hidden.
            viewBinding.buttonPhoto.visibility = View.VISIBLE

            var isComplete = false
            var title: String? = null
            when (type) {
                1 -> {
                    // A step counts as complete only when the field equals 1; null or any other
                    // value shows the red circle.
                    isComplete = itemVerify.IDDocument1?.equals(1) == true
                    title = itemVerify.IDDocument1_label
                    documentType = "IDDocument1"
                }
                2 -> {
                    isComplete = itemVerify.IDDocument2?.equals(1) == true
                    title = itemVerify.IDDocument2_label
                    documentType = "IDDocument2"
                }
                3 -> {
                    isComplete = itemVerify.BusinessDocument?.equals(1) == true
                    title = itemVerify.BusinessDocument_label
                    documentType = "BusinessDocument"
                }
                4 -> {
                    isComplete = itemVerify.SignedDocument?.equals(1) == true
                    title = itemVerify.SignedDocument_label
                    documentType = "SignedDocument"
                }
                5 -> {
                    isComplete = itemVerify.Signature?.equals(1) == true
                    title = itemVerify.Signature_label
                    documentType = "Signature"
                    viewBinding.buttonPhoto.visibility = View.INVISIBLE
                }
                else -> {}
            }

            // This replaces the milestone name set above with the document label; a type code
            // outside 1 to 5 leaves title null and documentType as the last bind set it.
            viewBinding.buttonScan.text = title

            viewBinding.textStatus.background = if (isComplete == true) {
                ContextCompat.getDrawable(activity, R.drawable.circle_green)
            } else {
                ContextCompat.getDrawable(activity, R.drawable.circle_red)
            }


            // The listeners are set again on each bind, and since the holder itself is the
            // listener, clicks use the itemVerify and documentType from the latest bind.
            viewBinding.buttonScan.setOnClickListener(this)
            viewBinding.buttonPhoto.setOnClickListener(this)
        }
    }
}
