/*
 * Callback for a click on a string inside a text view.
 */
package com.calsatec.clevvermailadmin.views

import android.view.View

interface TextLinkClickListener {
    fun onTextLinkClick(textView: View, clickedString: String)
}
