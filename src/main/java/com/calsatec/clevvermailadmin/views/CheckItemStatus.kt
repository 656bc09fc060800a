/*
 * Row of envelope status icons, each tinted according to a numeric action flag. onFinishInflate
 * binds the child views and paints every icon in the neutral color, with the trash icon red and
 * hidden. setStatus must only run after inflation, since viewBinding is lateinit and would throw
 * before then. It maps the envelope's flags to colors through showStatusForButton.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.LayoutCheckItemStatusBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.models.CMEnvelope

class CheckItemStatus(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {

    private lateinit var viewBinding: LayoutCheckItemStatusBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to children already inflated from XML, so this layout's XML must contain them.
        viewBinding = LayoutCheckItemStatusBinding.bind(this)

        val defaultColor = context.getColor(R.color.button_no_action)
        viewBinding.scanEnvelopeImage.setColorFilter(defaultColor)
        viewBinding.scanItemImage.setColorFilter(defaultColor)
        viewBinding.directShippingImage.setColorFilter(defaultColor)
        viewBinding.collectShippingImage.setColorFilter(defaultColor)
        viewBinding.cloudImage.setColorFilter(defaultColor)
        viewBinding.tenderCheckImage.setColorFilter(defaultColor)
        viewBinding.trashImage.setColorFilter(context.getColor(R.color.button_customs_red))
        viewBinding.trashImage.isHidden = true
    }

    fun setStatus(envelope: CMEnvelope) {

        // These four icons are tinted on every call. A null flag gives the neutral color.
        showStatusForButton(viewBinding.scanEnvelopeImage, envelope.envelope_scan_flag)
        showStatusForButton(viewBinding.scanItemImage, envelope.item_scan_flag)
        showStatusForButton(viewBinding.tenderCheckImage, envelope.tender_check_flag)
        showStatusForButton(viewBinding.cloudImage, envelope.sync_cloud_flag)

        // Only the first non-null flag among direct, collect and pickup is applied, and collect
        // and pickup share the collect icon. The package id decides between yellow and green for
        // status 0. Example: collect_shipping_flag 0 with package_id 12 is yellow, while a null or
        // 0 package_id gives green.
        if (envelope.direct_shipping_flag != null) {
            showStatusForButton(viewBinding.directShippingImage, envelope.direct_shipping_flag)
        }
        else if (envelope.collect_shipping_flag != null) {
            showStatusForButton(
                viewBinding.collectShippingImage,
                envelope.collect_shipping_flag,
                envelope.package_id != null && envelope.package_id!! > 0
            )
        }
        else if (envelope.pickup_flag != null) {
            showStatusForButton(
                viewBinding.collectShippingImage,
                envelope.pickup_flag,
                envelope.pickup_package_id != null && envelope.pickup_package_id!! > 0
            )
        }

        // A flag of 5 or null leaves the trash icon as it was. Example: trash_flag 3 shows it in
        // red, and trash_flag 0 shows it yellow because isPreparing defaults to true.
        if (envelope.trash_flag != null && envelope.trash_flag != 5) {
            viewBinding.trashImage.isHidden = false
            showStatusForButton(viewBinding.trashImage, envelope.trash_flag)
        }
    }

    // Tints the button according to its action flag status code.
    private fun showStatusForButton(
            buttonImage: AppCompatImageView,
            status: Int?, isPreparing: Boolean = true) {
        // Status 1 gives blue, 2 gives orange, and 3 or 6 give red. Status 0 gives yellow or green
        // depending on isPreparing. Null or any other code falls back to the neutral color.
        val colorRes = when(status) {
            0 -> {
                if (isPreparing) R.color.button_preparing_yellow else R.color.button_collect_green
            }
            1 -> R.color.button_done_blue
            2 -> R.color.button_prepayment_orange
            6, 3 -> R.color.button_customs_red
            else -> R.color.button_no_action
        }
        val color = context.getColor(colorRes)
        buttonImage.setColorFilter(color)
    }

}
