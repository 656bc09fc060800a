/*
 * Compound row that inflates an item layout into itself and shows a title, content text and a
 * divider line. Each public property stores its value and pushes it straight into the matching
 * child view, so the setter is the only way to update the UI. Construction reads the cmLineHidden
 * and cmTitle XML attributes.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.LayoutItemViewBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey

class CMItemView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) 
{
    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    val viewBinding: LayoutItemViewBinding = LayoutItemViewBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value)
        {
            field = value
            viewBinding.titleText.setText(value)
        }

    var titleKey: Int? = null
        set(value)
        {
            field = value
            viewBinding.titleText.textKey = value
        }
    
    var titleColor: Int? = Color.TRANSPARENT
        set(value)
        {
            field = value
            // The value is used as a color resource id resolved through context.getColor, so it
            // must be non-null when set.
            viewBinding.titleText.setTextColor(context.getColor(value!!))
        }

    var isBoldTitle: Boolean? = null
        set(value)
        {
            field = value
            // Null and false both give normal weight; only true makes the title bold.
            viewBinding.titleText.setTypeface(null, if (value == true) Typeface.BOLD else Typeface.NORMAL)
        }

    var content: String? = null
        set(value)
        {
            field = value
            viewBinding.contentText.setText(value)
        }

    var isBoldContent: Boolean? = null
        set(value)
        {
            field = value
            viewBinding.contentText.setTypeface(null, if (value == true) Typeface.BOLD else Typeface.NORMAL)
        }

    var isHiddenLine: Boolean? = false
        set(value)
        {
            field = value
            // A null value is treated as false, so the line is shown.
            viewBinding.lineView.isHidden = value ?: false
        }
    
    init
    {
        val attrValues = context.theme.obtainStyledAttributes(attrs, R.styleable.CMItemView, 0, 0)

        try
        {
            isHiddenLine = attrValues.getBoolean(R.styleable.CMItemView_cmLineHidden, false)
            // The XML title goes straight to the text view, so the title property itself stays
            // null.
            viewBinding.titleText.setText(attrValues.getString(R.styleable.CMItemView_cmTitle))
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            attrValues.recycle()
        }
    }
}
