/*
 * Header bar that inflates LayoutHeaderBinding into itself and exposes a title and an edit button
 * through setters that write straight into the binding. The init block reads hideButton and
 * titleHeaderText from XML. onFinishInflate then sets the button's text key to R.string.change.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.LayoutHeaderBinding
import com.calsatec.clevvermailadmin.extensions.isHidden
import com.calsatec.clevvermailadmin.extensions.textKey

class CMHeaderLayout(context: Context, attrs: AttributeSet) : MenuLinearLayout(context, attrs) {

    /**
     * Declared before the init block because property initializers and init run in source order;
     * placed lower, the binding would be unset when init assigns through the setters.
     */
    val viewBinding = LayoutHeaderBinding.inflate(LayoutInflater.from(context), this)

    var buttonTitle: Int? = null
        set(value) {
            field = value
            viewBinding.buttonEdit.textKey = value
        }

    var buttonTextColor: Int? = null
        set(value) {
            field = value
            // Only non-null colors may be assigned, as !! throws on null.
            viewBinding.buttonEdit.setTextColor(value!!)
        }

    var titleKey: Int? = null
        set(value) {
            field = value
            viewBinding.textHeader.textKey = value
        }

    var titleText: String? = null
        set(value) {
            field = value
            viewBinding.textHeader.text = value
        }

    var isHiddenButton: Boolean? = null
        set(value) {
            field = value
            // Null leaves the button shown.
            viewBinding.buttonEdit.isHidden = value ?: false
        }

    var onClick: View.OnClickListener? = null
        set(value) {
            field = value
            viewBinding.buttonEdit.setOnClickListener(value)
        }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // This runs after construction, so it overwrites any buttonTitle set before it; it is
            // skipped in the layout editor.
            viewBinding.buttonEdit.textKey = R.string.change
        }
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CMHeaderLayout, 0, 0).apply {
            try {
                isHiddenButton = this.getBoolean(R.styleable.CMHeaderLayout_hideButton, false)
                // getString returns null when the attribute is absent, which clears the header
                // text.
                titleText = this.getString(R.styleable.CMHeaderLayout_titleHeaderText)
            } finally {
                recycle()
            }
        }
    }

    fun setImageButton(res: Int) {
        // The zeros leave the left, top and bottom positions empty, and res goes at the right.
        viewBinding.buttonEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
    }

}
