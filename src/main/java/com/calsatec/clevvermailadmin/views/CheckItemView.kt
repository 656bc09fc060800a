/*
 * Shows a summary of one checked envelope: its storage state with an icon, the storage place when
 * the storage value is 2 or 3, the account, verification and last-activity texts, and a button
 * that opens the envelope's history list. onFinishInflate binds the layout and sets the fixed
 * titles, so it must run before showActivity. showActivity stores the activity and item that the
 * button's click handler later reads.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.checkitem.ListHistoriesOfEnvelopeActivity
import com.calsatec.clevvermailadmin.databinding.LayoutCheckItemActivitiesBinding
import com.calsatec.clevvermailadmin.extensions.setImage
import com.calsatec.clevvermailadmin.extensions.textKey
import com.calsatec.clevvermailadmin.models.ItemCheck
import com.calsatec.clevvermailadmin.utils.LanguageUtil

class CheckItemView : LinearLayoutCompat {

    private lateinit var viewBinding: LayoutCheckItemActivitiesBinding
    /**
     * Only showActivity sets these two fields. Until it runs, both stay null and the history
     * button does nothing.
     */
    private var activity: BaseActivity<*>? = null
    private var itemCheck: ItemCheck? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds the children already under this view rather than inflating new ones. viewBinding
        // is lateinit, so calling showActivity before inflation finishes would throw.
        viewBinding = LayoutCheckItemActivitiesBinding.bind(this)
        viewBinding.storageView.titleKey = R.string.storage
        viewBinding.accountStatusView.titleKey = R.string.account_status
        viewBinding.verifyStatusView.titleKey = R.string.verified_status
        viewBinding.lastActivityView.titleKey = R.string.last_activity
        viewBinding.buttonViewHistory.textKey = R.string.view_history_activities

        viewBinding.buttonViewHistory.setOnClickListener {
            // A click before showActivity is ignored. showActivity sets activity and itemCheck
            // together, so a non-null itemCheck means activity is also set.
            if (itemCheck == null) return@setOnClickListener
            val intent = Intent(context, ListHistoriesOfEnvelopeActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_ENVELOPE_DETAIL, itemCheck!!.envelope)
            activity!!.startActivity(intent, BaseActivity.UPDATE_CODE)
        }
    }

    fun showActivity(activity: BaseActivity<*>, itemCheck: ItemCheck) {
        this.activity = activity
        this.itemCheck = itemCheck
        // Throws if the item has no envelope.
        val envelope = itemCheck.envelope!!
        // Storage 1 reads as not in storage, and every other value reads as in storage. For 2 or 3
        // the place code and name are appended, with either one left blank when null. For example,
        // code A1 and name Shelf append " - A1 - Shelf". Nothing is appended when storage_place is
        // null.
        viewBinding.storageView.content = LanguageUtil.getString(when (envelope.storage) {
            1 -> R.string.not_in_storage
            else -> R.string.in_storage
        }) + when (envelope.storage) {
            2, 3 -> {
                itemCheck.storage_place?.let { place ->
                    return@let " - ${place.code ?: ""} - ${place.name ?: ""}"
                } ?: ""
            }
            else -> ""
        }
        viewBinding.accountStatusView.content = itemCheck.account_status
        viewBinding.verifyStatusView.content = itemCheck.verified_status
        viewBinding.lastActivityView.content = itemCheck.last_activity_name

        // Picks an icon for storage values 1, 2 and 3, and 0 for any other value.
        val imageRes = when (envelope.storage) {
            1 -> R.drawable.ic_envelope_not_in_storage
            2 -> R.drawable.envelope_status_yellow
            3 -> R.drawable.envelope_status_blue
            else -> 0
        }
        viewBinding.storageView.viewBinding.contentText.setImage(start = imageRes)
        // The padding comes from the passed activity's resources and is truncated to whole pixels.
        viewBinding.storageView.viewBinding.contentText.compoundDrawablePadding = activity.resources.getDimension(R.dimen.spacing_10dp).toInt()
    }

   }
