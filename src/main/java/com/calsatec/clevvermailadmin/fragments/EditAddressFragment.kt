/*
 * A form fragment that loads a CustomerAddress into text fields and a country picker, then hands
 * the edited address back through onResult. The host must set onResult, then countries, then
 * customerAddress, and only after onCreateView has run, because the customerAddress setter writes
 * straight into the binding and looks up the country list. Picking a country from the dialog sets
 * selectedCountry, whose setter updates the button label. Saving copies the field values back into
 * the same CustomerAddress object and wraps it in a BaseResponse, while closing reports false with
 * no result.
 */
package com.calsatec.clevvermailadmin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.databinding.FragmentEditAddressBinding
import com.calsatec.clevvermailadmin.models.CMCountry
import com.calsatec.clevvermailadmin.models.CustomerAddress
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.CMSelectButton

class EditAddressFragment : Fragment() {
    private lateinit var viewBinding: FragmentEditAddressBinding
    /**
     * Both buttons dereference this with !!, so it must be assigned before either button is
     * tapped.
     */
    var onResult: ((success: Boolean, result: BaseResponse?) -> Unit)? = null
    var countries: ArrayList<CMCountry>? = null
    var customerAddress: CustomerAddress? = null
        set(value) {
            field = value
            // Writes go straight to viewBinding, which is lateinit, so setting this before the
            // view is inflated throws.
            viewBinding.textInputName.setText(value?.shipment_address_name)
            viewBinding.texInputCompanyName.setText(value?.shipment_company)
            viewBinding.textInputCity.setText(value?.shipment_city)
            viewBinding.textInputPostCode.setText(value?.shipment_postcode)
            viewBinding.textInputStreet.setText(value?.shipment_street)
            viewBinding.textInputRegion.setText(value?.shipment_region)
            viewBinding.textInputPhone.setText(value?.shipment_phone_number)
            viewBinding.textInputName.setText(value?.shipment_address_name)
            viewBinding.textInputName.setText(value?.shipment_address_name)

            // countries must be assigned before customerAddress, or no country is preselected.
            // A null value or an id that matches no country selects none.
            if (!countries.isNullOrEmpty()) selectedCountry =
                countries!!.firstOrNull { it.id == value?.shipment_country }
        }

    lateinit var buttonCountry: CMSelectButton
    /**
     * The setter uses buttonCountry, which initView assigns, so this can only be set after the
     * view has been created.
     */
    var selectedCountry: CMCountry? = null
        set(value) {
            field = value
            buttonCountry.setText(value?.country_name)
        }

    private fun initView(view: View) {
        buttonCountry = view.findViewById(R.id.buttonCountry)

        val closeButton: TextView = view.findViewById(R.id.closeButton)
        val newItemButton: TextView = view.findViewById(R.id.newItemButton)

        closeButton.setOnClickListener {
            (activity as BaseActivity<*>).hideSoftKeyboard()
            // The caller gets false and a null response, and the address object is left untouched.
            onResult!!.invoke(false, null)
        }

        newItemButton.setOnClickListener {
            (activity as BaseActivity<*>).hideSoftKeyboard()
            // The address is edited in place, so the caller's reference already holds the new
            // values. When customerAddress is null, these writes are skipped and the response
            // carries null.
            customerAddress?.shipment_address_name = viewBinding.textInputName.text.toString()
            customerAddress?.shipment_company = viewBinding.texInputCompanyName.text.toString()
            customerAddress?.shipment_city = viewBinding.textInputCity.text.toString()
            customerAddress?.shipment_postcode = viewBinding.textInputPostCode.text.toString()
            customerAddress?.shipment_street = viewBinding.textInputStreet.text.toString()
            customerAddress?.shipment_region = viewBinding.textInputRegion.text.toString()
            customerAddress?.shipment_phone_number = viewBinding.textInputPhone.text.toString()
            // If no country was picked or matched, the id and name are both written as null.
            customerAddress?.shipment_country = selectedCountry?.id
            customerAddress?.shipment_country_name = selectedCountry?.country_name

            val baseResponse = BaseResponse()
            baseResponse.result = customerAddress
            onResult!!.invoke(true, baseResponse)
        }

        buttonCountry.setOnClickListener {
            if (!countries.isNullOrEmpty()) {
                val list = ArrayList<String>()
                for (cmCountry in countries!!) {
                    // Every country must have a non-null name, because !! throws otherwise.
                    list.add(cmCountry.country_name!!)
                }
                // The list is built in the same order as countries, so the tapped position indexes
                // straight back into it.
                CMDialog.showListView(
                    requireActivity(), list,
                    R.string.select_country
                ) { position -> selectedCountry = countries!![position] }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentEditAddressBinding.inflate(inflater, container, false)
        // A clickable root consumes touches, so they do not fall through to views beneath the
        // fragment.
        viewBinding.root.isClickable = true
        initView(viewBinding.root)
        return viewBinding.root
    }

}
