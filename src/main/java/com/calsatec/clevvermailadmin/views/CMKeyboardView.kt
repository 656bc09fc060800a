/*
 * On-screen keyboard whose keys edit the inputSearchText field in this layout. After inflation,
 * onFinishInflate binds the children, stops focus on the field from raising the system soft
 * keyboard, and registers this view as the click listener for the keys. onClick reads the field's
 * current text, builds the new string according to which key was pressed, and writes the whole
 * string back. Delete, clear, space and the six special keys have their own rules. Any other
 * clicked key appends its own label.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.LayoutClevverKeyboardBinding

class CMKeyboardView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs), View.OnClickListener
{
    // Only set in onFinishInflate, so the view must be inflated from XML before onClick can run.
    lateinit var viewBinding: LayoutClevverKeyboardBinding

    override fun onFinishInflate()
    {
        super.onFinishInflate()
        // bind rather than inflate, because the children already exist from the XML inflation of
        // this view.
        viewBinding = LayoutClevverKeyboardBinding.bind(this)

        // Focus on the field does not open the system keyboard, so text comes only from these
        // keys.
        viewBinding.inputSearchText.showSoftInputOnFocus = false

        viewBinding.buttonDelete.setOnClickListener(this)
        viewBinding.buttonClear.setOnClickListener(this)
        viewBinding.buttonA.setOnClickListener(this)
        viewBinding.buttonB.setOnClickListener(this)
        viewBinding.buttonA.setOnClickListener(this)
        viewBinding.buttonC.setOnClickListener(this)
        viewBinding.buttonD.setOnClickListener(this)
        viewBinding.buttonE.setOnClickListener(this)
        viewBinding.buttonF.setOnClickListener(this)
        viewBinding.buttonG.setOnClickListener(this)
        viewBinding.buttonH.setOnClickListener(this)
        viewBinding.buttonI.setOnClickListener(this)
        viewBinding.buttonJ.setOnClickListener(this)
        viewBinding.buttonK.setOnClickListener(this)
        viewBinding.buttonL.setOnClickListener(this)
        viewBinding.buttonM.setOnClickListener(this)
        viewBinding.buttonN.setOnClickListener(this)
        viewBinding.buttonO.setOnClickListener(this)
        viewBinding.buttonP.setOnClickListener(this)
        viewBinding.buttonQ.setOnClickListener(this)
        viewBinding.buttonR.setOnClickListener(this)
        viewBinding.buttonS.setOnClickListener(this)
        viewBinding.buttonT.setOnClickListener(this)
        viewBinding.buttonU.setOnClickListener(this)
        viewBinding.buttonV.setOnClickListener(this)
        viewBinding.buttonW.setOnClickListener(this)
        viewBinding.buttonX.setOnClickListener(this)
        viewBinding.buttonY.setOnClickListener(this)
        viewBinding.buttonZ.setOnClickListener(this)
        
        viewBinding.buttonSpecial1.setOnClickListener(this)
        viewBinding.buttonSpecial2.setOnClickListener(this)
        viewBinding.buttonSpecial3.setOnClickListener(this)
        viewBinding.buttonSpecial4.setOnClickListener(this)

        viewBinding.button0.setOnClickListener(this)
        viewBinding.button1.setOnClickListener(this)
        viewBinding.button2.setOnClickListener(this)
        viewBinding.button3.setOnClickListener(this)
        viewBinding.button4.setOnClickListener(this)
        viewBinding.button5.setOnClickListener(this)
        viewBinding.button6.setOnClickListener(this)
        viewBinding.button7.setOnClickListener(this)
        viewBinding.button8.setOnClickListener(this)
        viewBinding.button9.setOnClickListener(this)

        viewBinding.buttonSpecial5.setOnClickListener(this)
        viewBinding.buttonSpecial6.setOnClickListener(this)
        viewBinding.buttonSpace.setOnClickListener(this)
    }

    override fun onClick(view: View?)
    {
        // Each click starts from the field's current text, so changes made elsewhere are kept.
        val inputText = viewBinding.inputSearchText.text.toString()
        var outputText = inputText

        when (view?.id)
        {
            // Removes the last character; for example "ABC" becomes "AB", "A" becomes "", and
            // empty text stays empty.
            R.id.buttonDelete -> { if (inputText.isNotEmpty()) { outputText = if (inputText.length == 1) { "" } else { inputText.substring(0, inputText.length - 1) } } }
            R.id.buttonClear -> { outputText = "" }
            // Space, "!" and "&" are appended only to non-empty text, so they can never start the
            // input.
            R.id.buttonSpace -> { if (inputText.isNotEmpty()) { outputText += " " } }
            // The umlaut and sharp-s keys append even when the text is empty.
            R.id.buttonSpecial1 -> { outputText = if (outputText.isEmpty()) { "ß" } else { outputText + "ß" } }
            R.id.buttonSpecial2 -> { outputText = if (outputText.isEmpty()) { "Ä" } else { outputText + "Ä" } }
            R.id.buttonSpecial3 -> { outputText = if (outputText.isEmpty()) { "Ö" } else { outputText + "Ö" } }
            R.id.buttonSpecial4 -> { outputText = if (outputText.isEmpty()) { "Ü" } else { outputText + "Ü" } }
            R.id.buttonSpecial5 -> { if (inputText.isNotEmpty()) { outputText += "!" } }
            R.id.buttonSpecial6 -> { if (inputText.isNotEmpty()) { outputText += "&" } }
            else -> {
                // Every other id is treated as a letter or digit key: the view must be an
                // AppCompatTextView, and its label is appended, e.g. "AB" plus the C key gives
                // "ABC".
                val keyText = (view as AppCompatTextView).text.toString()
                outputText = if (outputText.isEmpty()) {
                    keyText
                } else {
                    inputText + keyText
                }
            }
        }
        // The field's whole content is replaced by the rebuilt string.
        viewBinding.inputSearchText.setText(outputText)
    }
}
