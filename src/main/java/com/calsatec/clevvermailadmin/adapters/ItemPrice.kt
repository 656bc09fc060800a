/*
 * Shows a price row with a name line and one value for each of four account tiers: lite, standard,
 * business and enterprise. onFinishInflate sets the tier titles once, upper-cased. setData then
 * fills the name from the enterprise entry and each tier's value after getValue has trimmed zero
 * decimals.
 */
package com.calsatec.clevvermailadmin.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.databinding.ItemPriceBinding
import com.calsatec.clevvermailadmin.models.PriceInfo
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import java.util.Locale

class ItemPrice(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    private lateinit var viewBinding: ItemPriceBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ItemPriceBinding.bind(this)

        // In the layout editor preview isInEditMode is true, so the titles are left unset there
        // and LanguageUtil is not called.
        if (!isInEditMode) {
            // Locale.ROOT keeps upper-casing the same on every device language, so a Turkish
            // locale cannot turn "i" into a dotted capital.
            val locale: Locale = Locale.ROOT


            viewBinding.liteView.title = LanguageUtil.getString(R.string.lite_type).uppercase(locale)
            viewBinding.standardView.title = LanguageUtil.getString(R.string.standard_type).uppercase(locale)
            viewBinding.businessView.title = LanguageUtil.getString(R.string.business_type).uppercase(locale)
            viewBinding.enterpriseView.title = LanguageUtil.getString(R.string.enterprise_type).uppercase(locale)
        }
    }

    /**
     * The parameters map in order to lite, standard, business and enterprise. Every item_value
     * must be non-null, or its !! throws.
     */
    @SuppressLint("SetTextI18n")
    fun setData(freeType: PriceInfo,privateType: PriceInfo,businessType: PriceInfo,enterpriseType: PriceInfo) {
        // The name line takes its text only from the enterprise entry; the other three entries
        // supply values only.
        viewBinding.textCustomerName.setText(enterpriseType.text)
        viewBinding.enterpriseView.content = getValue(enterpriseType.item_value!!)
        viewBinding.liteView.content = getValue(freeType.item_value!!)
        viewBinding.standardView.content = getValue(privateType.item_value!!)
        viewBinding.businessView.content = getValue(businessType.item_value!!)
    }

    /**
     * Values with EUR are kept as is ("12.00 EUR" stays). Others lose every ".00" or ",00" that no
     * digit follows, e.g. "12.00" or "12,00" becomes "12" and "1,000.00" becomes "1,000".
     */
    private fun getValue(value :String):String {
        var value = value
        // The check is case-sensitive, so "12.00 eur" is still trimmed to "12 eur".
        if (!value.contains("EUR")) {
            value = value.replace(Regex("[.,]00(?!\\d)"), "")
        }
        return value
    }

}
