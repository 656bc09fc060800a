/*
 * Edit field with a rounded background that adds keyboard show and hide helpers, a
 * character-blocking input filter and two callbacks. mOnImeBack receives the current text when
 * back is released before the keyboard handles it. mOnTouchDrawableListener fires when a touch
 * ends over the right compound drawable.
 */
package com.calsatec.clevvermailadmin.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.LanguageUtil

class CMEditText (context: Context, attrs: AttributeSet): AppCompatEditText(context, attrs) {

    /**
     * Receives the drawable index, which onTouchEvent only ever passes as DRAWABLE_RIGHT.
     */
    var mOnTouchDrawableListener : ((Int)->Unit)? = null
    var mOnImeBack: ((CMEditText, String)->Unit)? = null

    init {
        val drawable = GradientDrawable()
        drawable.setColor(context.getColorStateList(R.color.button_select_background_color))
        drawable.cornerRadius = context.resources.getDimension(R.dimen.default_button_rounded)
        background = drawable
    }

    var placeholderKey : Int? = null
        set (value) {
            field = value
            // Only non-null keys may be assigned, since !! throws on null; the hint text comes
            // from LanguageUtil.
            hint = LanguageUtil.getString(value!!)
        }


    companion object {
        /**
         * These indices follow the order of compoundDrawables: left, top, right, bottom.
         */
        val DRAWABLE_LEFT = 0
        val DRAWABLE_TOP = 1
        val DRAWABLE_RIGHT = 2
        val DRAWABLE_BOTTOM = 3
    }

    fun becomeFirstResponder() {
        // Focus is requested first so the soft input has a focused view to attach to.
        this.requestFocus()
        val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    fun resignFirstResponder() {
        clearFocus()
        val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * With blockCharacterSet "#$", typing "a#b" inserts "ab".
     */
    fun disableSpecialChar(blockCharacterSet: String) {
        // Each character of blockCharacterSet is dropped from the inserted text. Returning null
        // keeps the input as typed.
        val inputFilter = InputFilter{ source, start, end, _, _, _ ->
            val typed = source?.subSequence(start, end)
            if (typed != null && typed.any { blockCharacterSet.contains(it) }) {
                typed.filterNot { blockCharacterSet.contains(it) }
            } else {
                null
            }
        }
        // Assigning the array replaces every earlier filter on this field, such as a length limit.
        filters = arrayOf(inputFilter)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            mOnImeBack?.invoke(this, this.text.toString())
        }
        // The event still goes to super, so the usual keyboard dismissal goes on.
        return super.onKeyPreIme(keyCode, event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val drawable = compoundDrawables[DRAWABLE_RIGHT]
            // With width 300 and a 48-pixel-wide drawable, any release at x >= 252 counts as a
            // drawable tap; it is consumed, so super never sees it.
            if (drawable != null && event.x >= (width - drawable.bounds.width())) {
                mOnTouchDrawableListener?.invoke(DRAWABLE_RIGHT)
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

}
