/*
 * Row view showing a title, a content value, a change button and a separator line. It is
 * configured from XML attributes and then updated through its properties. Each property setter
 * writes straight into the inflated binding, which init creates before anything else. Attributes
 * choose the icon style, one of two color schemes, whether the line is visible, and the initial
 * title.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.LayoutSelectBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.setImage
import com.calsatec.clevvermailadmin.extensions.textKey

class CMSelectLayout(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    val viewBinding: LayoutSelectBinding

    /**
     * The id is handed to the textKey extension of the title view. The stored value is kept so it
     * can be read back.
     */
    var titleKey: Int? = null
        set(value) {
            field = value
            viewBinding.titleText.textKey = value
        }

    var title: String? = null
        set(value) {
            field = value
            viewBinding.titleText.text = value
        }

    var content: String? = null
        set(value) {
            field = value
            viewBinding.contentText.text = value
        }

    /**
     * Only forwards the listener to the change button.
     */
    var onChangeClick: View.OnClickListener? = null
        set(value) {
            viewBinding.buttonChange.setOnClickListener(value)
        }

    var buttonTitle: String? = null
        set(value) {
            field = value
            viewBinding.buttonChange.text = value
        }

    init {
        // Inflates the layout into this view. This must run before any other line touches the
        // binding.
        viewBinding = LayoutSelectBinding.inflate(LayoutInflater.from(context), this)
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it twice.
        viewBinding.titleText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.default_text_size)
        )
        viewBinding.contentText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.default_content_text_size)
        )

        // Shown until the content property is assigned.
        viewBinding.contentText.text = "N/A"

        // Only runs on a device, not in the layout editor preview.
        if (!isInEditMode) {
            viewBinding.buttonChange.textKey = R.string.change
        }

        // Attributes are read after the defaults above, so they override them. cmTitle is written
        // to the title view directly, so the title property stays null after inflation.
        val a = context.theme.obtainStyledAttributes(attrs,
            R.styleable.CMSelectLayout, 0, 0)
        try {
            // style
            val style = a.getInt(R.styleable.CMSelectLayout_cmIconStyle, 1)
            // The default of 1 gives the right arrow; any other value gives the drop-down circle
            // icon.
            viewBinding.buttonChange.setImage(
                start = if (style == 1) R.drawable.arrow_right else R.drawable.ic_arrow_drop_down_circle
            )

            // color
            val color = a.getInt(R.styleable.CMSelectLayout_cmColorMode, 1)
            // Mode 2 is the white scheme. The default of 1, or any other value, gives the
            // contrast_color_2 background with a white title.
            if (color == 2) {
                setBackgroundColor(context.getColor(R.color.white))
                viewBinding.titleText.setTextColor(context.getColor(R.color.dark_background_color))
                viewBinding.contentText.setTextColor(context.getColor(R.color.main_color))
            } else {
                setBackgroundColor(context.getColor(R.color.contrast_color_2))
                viewBinding.titleText.setTextColor(context.getColor(R.color.white))
                viewBinding.contentText.setTextColor(context.getColor(R.color.main_high_light_color))
            }

            // line
            viewBinding.lineView.isHidden =
                    a.getBoolean(R.styleable.CMSelectLayout_cmLineHidden, false)

            // title
            viewBinding.titleText.text = a.getString(R.styleable.CMSelectLayout_cmTitle)

        } finally {
            // Returns the TypedArray to the framework. It must not be read after this.
            a.recycle()
        }
    }
}
