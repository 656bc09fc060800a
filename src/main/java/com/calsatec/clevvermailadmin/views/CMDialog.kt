package com.calsatec.clevvermailadmin.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.calsatec.clevvermailadmin.databinding.DialogInformationBinding
import com.calsatec.clevvermailadmin.databinding.DialogListBinding
import com.calsatec.clevvermailadmin.utils.LanguageUtil

/**
 * The app's popups: messages with one button (dialog_information with Cancel hidden), yes/no
 * questions (both buttons) and a searchable pick list (dialog_list).
 */
object CMDialog {

    private fun createDialog(context: Context, view: View, cancelable: Boolean): Dialog {
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            setCancelable(cancelable)
            // The layout draws its own background.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * A null title hides the title row.
     */
    private fun setTexts(binding: DialogInformationBinding, title: String?, message: String?) {
        binding.textTitle.text = title
        binding.textTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        binding.textMessage.text = message
    }

    fun showSimpleDialog(context: Context, messageRes: Int, onOk: (() -> Unit)? = null) {
        showInformationDialog(context, null, LanguageUtil.getString(messageRes), onOk)
    }

    fun showSimpleConfirmDialog(context: Context, messageRes: Int, callback: (Boolean) -> Unit) {
        showConfirmDialog(context, null, LanguageUtil.getString(messageRes), callback)
    }

    /**
     * One button; the callback runs after the dialog closes.
     */
    fun showInformationDialog(
        activity: Context,
        title: String? = null,
        message: String? = null,
        callback: (() -> Unit)? = null
    ) {
        val binding = DialogInformationBinding.inflate(LayoutInflater.from(activity))
        val dialog = createDialog(activity, binding.root, false)
        setTexts(binding, title, message)
        binding.dialogButtonCancel.visibility = View.GONE
        binding.line.visibility = View.GONE
        binding.dialogButtonConfirm.setOnClickListener {
            dialog.dismiss()
            callback?.invoke()
        }
        dialog.show()
    }

    /**
     * The callback gets true for Confirm and false for Cancel.
     */
    fun showConfirmDialog(activity: Context, title: String?, message: String?, callback: (Boolean) -> Unit) {
        val binding = DialogInformationBinding.inflate(LayoutInflater.from(activity))
        val dialog = createDialog(activity, binding.root, false)
        setTexts(binding, title, message)
        binding.dialogButtonConfirm.setOnClickListener {
            dialog.dismiss()
            callback(true)
        }
        binding.dialogButtonCancel.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }
        dialog.show()
    }

    /**
     * Lists the items under the title; the search field filters them. A tap closes the dialog
     * and passes the item's index in items, also while filtered. Done closes it without a pick.
     */
    fun showListView(activity: Context, items: List<String>, titleRes: Int = 0, callback: (Int) -> Unit) {
        val binding = DialogListBinding.inflate(LayoutInflater.from(activity))
        val dialog = createDialog(activity, binding.root, true)
        binding.textHeader.text = LanguageUtil.getString(titleRes)
        val adapter = DialogListAdapter(activity, items, null, null)
        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            // Filtering keeps the order, so the n-th copy of a text in the shown list is the
            // n-th copy in items.
            val text = adapter.mFilterList[position]
            val copiesBefore = adapter.mFilterList.subList(0, position).count { it == text }
            val index = items.indices.filter { items[it] == text }[copiesBefore]
            dialog.dismiss()
            callback(index)
        }
        binding.inputSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                adapter.filter.filter(s)
            }
        })
        binding.doneButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
