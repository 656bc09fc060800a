/*
 * An autocomplete field that waits for a pause in typing before it filters. Each filter request
 * replaces any pending one and is posted to a main-thread handler with a 750 ms delay. Only the
 * message that is still queued when the delay ends runs the real filtering. An optional progress
 * bar, set through setLoadingIndicator, is shown when a request is queued and hidden when
 * filtering completes.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.calsatec.clevvermailadmin.extensions.isHidden

class DelayAutoCompleteTextView : AppCompatAutoCompleteTextView {

    companion object {
        private const val MESSAGE_TEXT_CHANGED = 100
        private const val DEFAULT_AUTOCOMPLETE_DELAY = 750L
    }

    private var mLoadingIndicator: ProgressBar? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFilterComplete(count: Int) {
        if (null != mLoadingIndicator) {
            mLoadingIndicator!!.isHidden =  true
        }
        super.onFilterComplete(count)
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        if (null != mLoadingIndicator) {
            mLoadingIndicator!!.isHidden =  false
        }

        // Removing the queued message means that typing a, b and c less than 750 ms apart filters
        // only once, on the final text.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED)
        mHandler.sendMessageDelayed(
            mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text),
            DEFAULT_AUTOCOMPLETE_DELAY
        )
    }

    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Calls the superclass filtering directly, because calling this class's override would
            // just queue the request again.
            super@DelayAutoCompleteTextView.performFiltering(msg.obj as CharSequence, msg.arg1)
        }
    }

    /**
     * Takes focus away and hides the soft keyboard for this view's window.
     */
    fun resignFirstResponder() {
        clearFocus()

        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun setLoadingIndicator(progressBar: ProgressBar) {
        mLoadingIndicator = progressBar
    }
}
