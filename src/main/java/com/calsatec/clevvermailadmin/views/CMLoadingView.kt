/*
 * Shows a full-screen loading dialog that the user cannot cancel. It has a compact form with an
 * optional logo, or a framed form that carries a message. CMLoadingView builds one LoadingDialog
 * up front and reuses it. Each show call first reconfigures the content through setMessage and
 * only then displays the dialog. Both show and dismiss catch window exceptions and print them
 * instead of letting them reach the caller.
 */
package com.calsatec.clevvermailadmin.views

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.extensions.isHidden
import java.lang.ref.SoftReference

class CMLoadingView(context: Context) {
    private var mContextWrapper = SoftReference(context)
    private var dialog: LoadingDialog

    init {
        // The constructor argument still holds a strong reference at this point, so get() returns
        // the context. The dialog is created once here and reused for every show call.
        dialog = LoadingDialog(mContextWrapper.get()!!)
        // The back key cannot close it, and touching outside cannot either, so it stays up until
        // dismiss() is called.
        dialog.setCancelable(false)
    }

    inner class LoadingDialog(context: Context) : Dialog(context) {
        init {
            // Window features must be requested before setContentView, otherwise Android throws,
            // so this order is required.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.layout_dialog_loading)
            setCanceledOnTouchOutside(false)
            // Makes the window fill the screen and removes dimming and the default frame, so only
            // the content layout is drawn over the screen beneath.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        fun setMessage(message: String?, showLogo: Boolean = true) {
            val messageText = findViewById<TextView>(R.id.messageText)
            val content: ViewGroup = findViewById<LinearLayoutCompat>(R.id.loadingContentLayout)
            val logoImage: ImageView = findViewById(R.id.loadingLogo)
            logoImage.isHidden = !showLogo
            val params: RelativeLayout.LayoutParams
            // A null or empty message gives a transparent box sized to its content. Any text gives
            // a framed box, fixed at the spacing_200dp width, whose height wraps the message.
            if (!message.isNullOrEmpty()) {
                content.background =
                        ContextCompat.getDrawable(context, R.drawable.background_dialog)
                messageText.isHidden = false
                messageText.text = message
                val width = context.resources.getDimension(R.dimen.spacing_200dp).toInt()
                params = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                messageText.isHidden = true
                content.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
            // Fresh params are assigned on every call, so switching between message and no message
            // resizes the box each time.
            content.layoutParams = params
        }
    }

    fun dismiss() {
        // Dismissing against a window token that is no longer valid is printed and swallowed
        // rather than crashing the caller.
        try {
            dialog.dismiss()
        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show(message: String? = null, showLogo: Boolean = true) {
        try {
            // The content is rebuilt before each show, so the reused dialog never keeps an earlier
            // message. Calling show() with no arguments gives the message-less form with the logo.
            dialog.setMessage(message, showLogo)
            dialog.show()
        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
