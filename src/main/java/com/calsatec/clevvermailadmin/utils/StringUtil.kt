package com.calsatec.clevvermailadmin.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

object StringUtil {

    fun fromHtml(html: String): Spanned {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * True when the text holds a tag such as "<b>" or "</u>", or an entity such as "&euro;".
     */
    fun isHtml(text: String): Boolean {
        return Regex("<[a-zA-Z/][^>]*>|&[a-zA-Z0-9#]+;").containsMatchIn(text)
    }
}
