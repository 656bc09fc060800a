/*
 * Kotlin extensions that shorten common view work: localized text by key, visibility toggles,
 * compound drawables, rounded GradientDrawable backgrounds and underlined HTML text. Each acts
 * directly on its receiver; only textKey keeps state, by storing its key in the view's tag.
 */
package com.calsatec.clevvermailadmin.extensions

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.utils.StringUtil

/**
 * The getter casts tag, so it throws if the tag holds a non-Int value.
 */
var TextView.textKey: Int?
    get() = tag as Int?
    set(value) {
        // Assigning null leaves both tag and text unchanged.
        if (value != null) {
            tag = value
            text = LanguageUtil.getString(value)
        }
    }

var View.isHidden: Boolean
    get() = visibility == View.GONE
    set(value) {
        // Setting false makes the view VISIBLE, even if it was INVISIBLE before.
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

fun TextView.setImage(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    // A resource id of 0 means no drawable on that side; start and end follow the layout
    // direction.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setImage(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun View.setRounded(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomLeft: Float = 0f,
    bottomRight: Float = 0f,
    @ColorRes backGroundColor: Int = R.color.white
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(context.getColorStateList(backGroundColor))
    // The array holds x and y radius pairs in the order top-left, top-right, bottom-right,
    // bottom-left, so bottomRight comes before bottomLeft; setRounded(topLeft = 8f, topRight = 8f)
    // rounds only the top corners.
    drawable.cornerRadii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
    background = drawable
}

fun View.setRounded(
    radius: Float = 0f, border: Int = 0,
    @ColorRes borderColor: Int = R.color.transparent,
    backGroundColor: Int = R.color.white
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(context.getColorStateList(backGroundColor))
    drawable.cornerRadius = radius
    // A border width of 0 draws no visible stroke.
    drawable.setStroke(border, context.getColorStateList(borderColor))
    background = drawable
}

fun TextView.setUnderlineText(text: String) {
    // The text is not escaped, so any markup inside it is parsed too.
    this.text = StringUtil.fromHtml("<u>$text</u>")
}
