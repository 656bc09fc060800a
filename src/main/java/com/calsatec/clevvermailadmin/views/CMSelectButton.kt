/*
 * Text view used as a selection field. It shows a light grey placeholder until a real value is
 * set, and that value is then drawn in the dark text color. The placeholder can come from the
 * hint_cm_select attribute, from a literal string, or from a string resource resolved through
 * LanguageUtil. All three paths end in the placeholder setter, which writes through the text
 * property and then overrides its color.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.extensions.setImage
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.UIUtils

class CMSelectButton (context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    var placeholder: String? = null
        set(value) {
            field = value
            // This runs the text setter below, which may switch to the dark color. The next line
            // sets light grey afterwards, so the placeholder always ends up grey.
            text = value
            setTextColor(ContextCompat.getColor(context, R.color.light_grey))
        }

    var placeholderKey: Int? = null
        set(value) {
            field = value
            // Resolves the resource id to a string and then runs the placeholder setter with it.
            placeholder = LanguageUtil.getString(value!!)
        }

    var text: String? = null
        /**
         * Renamed on the JVM so that a String getter named getText does not clash with
         * TextView.getText().
         */
        @JvmName("getText_2")
        get
        set(value) {
            field = value
            // Null or blank values are stored but leave the displayed text and color untouched.
            // Example: setting "" after a placeholder keeps the grey placeholder visible.
            if (!value.isNullOrBlank()) {
                setTextColor(ContextCompat.getColor(context, R.color.dark_background_color))
                // TextView.setText(CharSequence)
                setText(value as CharSequence)
            }
        }


    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CMSelectButton, 0, 0)
        try {
            placeholder = a.getString(R.styleable.CMSelectButton_hint_cm_select)

            val cornerRadius = context.resources.getDimension(R.dimen.default_button_rounded)
            val backgroundColor = context.getColor(R.color.black_transparent)
            val backgroundShapeDrawable = GradientDrawable().apply {
                setColor(context.getColorStateList(R.color.button_select_background_color))
                setCornerRadius(cornerRadius)
            }
            // The background combines black_transparent, through UIUtils, with a rounded shape
            // tinted from a color state list.
            background = UIUtils.getBackgroundDrawable(
                backgroundColor,
                backgroundShapeDrawable
            )

        } finally {
            a.recycle()
        }
    }

    fun setHiddenArrow() {
        setImage(0)
    }

}
