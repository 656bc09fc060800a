/*
 * Rounded text button whose fill and line colors come from a numeric type matching
 * CMButtonBackgroundColor. The XML constructor reads the designType, uppercase and boldText
 * attributes. Assigning buttonType rebuilds the background through setup, and isDisable either
 * swaps in a flat disabled background or restores the styled one. Because setup replaces the
 * background without checking isDisable, assigning buttonType after isDisable = true shows the
 * enabled colors while the button stays unclickable.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.UIUtils

class CMButton : AppCompatTextView {

    /**
     * The initializer sets only the field, so setup first runs when the constructor assigns
     * through this setter.
     */
    var buttonType: Int = 1
        set(value) {
            field = value
            setup()

        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CMButton, 0, 0).apply {
            try {
                // Defaults to YELLOW (1) when designType is absent from the XML.
                buttonType = this.getInteger(R.styleable.CMButton_designType, CMButtonBackgroundColor.YELLOW.colorType)
                isAllCaps = this.getBoolean(R.styleable.CMButton_uppercase, true)
                // Text keeps its style unless boldText is false, which re-creates the current
                // typeface with NORMAL style.
                if (!this.getBoolean(R.styleable.CMButton_boldText, true)) {
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                recycle()
            }
        }
    }

    var isDisable: Boolean = false
        set(value) {
            field = value
            if (value) {
                // The disabled look is a plain rounded fill with no line color.
                val drawable = GradientDrawable()
                drawable.setColor(context.getColorStateList( R.color.button_no_action))
                drawable.cornerRadius = context.resources.getDimension(R.dimen.default_button_rounded)
                background = drawable
                isClickable = false
            }  else {
                isClickable = true
                setup()
            }
        }

    private fun setup() {
        // These defaults apply to any type outside 1–4, so 7 gets contrast_color_1 with
        // dark_background_color; text is white for every type.
        var colorDrawable = ContextCompat.getColor(context, R.color.contrast_color_1)
        var colorLineDrawable = ContextCompat.getColor(context, R.color.dark_background_color)
        var colorText = ContextCompat.getColor(context, R.color.white)
        if (buttonType == CMButtonBackgroundColor.YELLOW.colorType) {
            colorDrawable = ContextCompat.getColor(context, R.color.main_high_light_color)
            colorLineDrawable = ContextCompat.getColor(context, R.color.attention_color)
        } else if (buttonType == CMButtonBackgroundColor.BLUE.colorType) {
            colorDrawable = ContextCompat.getColor(context, R.color.contrast_color_1)
            colorLineDrawable = ContextCompat.getColor(context, R.color.contrast_color_2)
        } else if (buttonType == CMButtonBackgroundColor.RED.colorType) {
            colorDrawable = ContextCompat.getColor(context, R.color.button_customs_red)
            colorLineDrawable = ContextCompat.getColor(context, R.color.red)
        }  else if (buttonType == CMButtonBackgroundColor.GREEN.colorType) {
            colorDrawable = ContextCompat.getColor(context, R.color.button_collect_green)
            colorLineDrawable = ContextCompat.getColor(context, R.color.green)
        }
        val drawable = GradientDrawable()
        drawable.setColor(ColorStateList.valueOf(colorDrawable))
        drawable.cornerRadius = context.resources.getDimension(R.dimen.default_button_rounded)
        // The fill drawable and the line color are combined by UIUtils.getBackgroundDrawable.
        background = UIUtils.getBackgroundDrawable(colorLineDrawable , drawable)

        setTextColor(colorText)
    }

}
