/*
 * Text view that takes its text size and color from the view_type attribute, matched against
 * TextViewType values. For the header type it also sets a highlighted background.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.calsatec.clevvermailadmin.R

class CMTextView (context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CMTextView, 0, 0)
        try {
            // Stays dark unless the type is Content; Title and Header keep this color.
            var textColor: Int = context.getColor(R.color.dark_background_color)

            // The default is 0. A value matching no TextViewType keeps the XML text size but still
            // gets the dark color.
            val viewType = a.getInteger(R.styleable.CMTextView_view_type, 0)
            if (viewType == TextViewType.Title.value) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.default_text_size)
                )
            }
            else if (viewType == TextViewType.Content.value) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.default_content_text_size)
                )
                textColor = context.getColor(R.color.main_color)
            }
            else if (viewType == TextViewType.Header.value) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.default_header_text_size)
                )
                // Only the header type gets a background; the other types keep whatever the XML
                // sets.
                setBackgroundColor(context.getColor(R.color.soft_high_light_color1))
            }
            setTextColor(textColor)

        } finally {
            a.recycle()
        }
    }
}
