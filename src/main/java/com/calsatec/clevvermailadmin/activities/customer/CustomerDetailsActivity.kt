/*
 * Shows one customer's account details, whose identity comes from the launching intent. The detail
 * record is fetched from CustomerBusiness and written into header fields and a sectioned list.
 * initLocationButton sets up the list adapter and reads the customer from the intent, and
 * reloadData needs that customer. When the fetch succeeds, showInfo stores the record in
 * customerDetails, fills the header views and summary texts, then runs the four set* builders.
 * Each builder writes one section's rows into the shared items map under a localized header
 * string, and the finished map goes to the adapter.
 */
package com.calsatec.clevvermailadmin.activities.customer

import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.adapters.CustomerDetailsAdapter
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.business.CustomerBusiness
import com.calsatec.clevvermailadmin.business.requests.CustomerRequest
import com.calsatec.clevvermailadmin.databinding.ActivityCustomerDetailsBinding
import com.calsatec.clevvermailadmin.models.CMAccountStatus
import com.calsatec.clevvermailadmin.models.CMCustomer
import com.calsatec.clevvermailadmin.models.CustomerDetails
import com.calsatec.clevvermailadmin.models.ItemList
import com.calsatec.clevvermailadmin.utils.LanguageUtil

import java.util.ArrayList
import java.util.HashMap

class CustomerDetailsActivity :
    BaseActivity<ActivityCustomerDetailsBinding>({ ActivityCustomerDetailsBinding.inflate(it) }) {
    // Read from the intent extras in initLocationButton; reloadData reads its customer_id, so it
    // throws if called before that.
    private lateinit var customer: CMCustomer
    private var adapter: CustomerDetailsAdapter? = null
    private var titleKey: Int = R.string.customer_details
    // Set by showInfo before any set* builder runs; every builder reads it and would throw if it
    // were still uninitialized.
    private lateinit var customerDetails: CustomerDetails
    // Section rows keyed by the same localized strings that showInfo puts in adapter.headers. The
    // map is reused across reloads, and each builder overwrites its own key, so a reload replaces
    // sections rather than adding rows.
    private val items = HashMap<String, List<ItemList>>()
    override fun getTitleKey(): Int {
        return titleKey
    }

    override fun initLocationButton() {
        super.initLocationButton()

        adapter = CustomerDetailsAdapter(this)
        // Configures the adapter with this flag so a section whose list ends up empty, such as a
        // missing shipping address, is not meant to get a header.
        adapter!!.shouldShowHeadersForEmptySections(false)
        viewBinding.recyclerView.adapter = adapter

        // Both the extras bundle and the parcelable customer are force-unwrapped, so launching
        // without EXTRA_CUSTOMER_DETAIL throws here.
        val bundle = intent.extras!!
        @Suppress("DEPRECATION")
        customer = bundle.getParcelable(EXTRA_CUSTOMER_DETAIL)!!
    }

    override fun reloadData(result: ((isSuccess: Boolean, response: BaseResponse?) -> Unit)?) {
        val request = CustomerRequest()
        request.customer_id = customer.customer_id

        // Only the success branch does anything: a failed call leaves the screen as it was. The
        // result is cast straight to CustomerDetails, so any other result type throws.
        CustomerBusiness.getDetails(this, request) { isSuccess, response ->
            if (isSuccess) {
                val customerDetails = response!!.result as CustomerDetails
                showInfo(customerDetails)
            }
        }
    }

    private fun showInfo(customerDetails: CustomerDetails) {
        // Must come first: the set* builders below read this field, not the parameter.
        this.customerDetails = customerDetails
        val customer = customerDetails.customer
        val postbox = customerDetails.main_postbox
        // customer is force-unwrapped here, so a record without a customer throws before anything
        // is shown. Postbox name and company may be null.
        viewBinding.customerIdView.content = customer!!.customer_code
        viewBinding.nameView.content = postbox?.name
        viewBinding.companyView.content = postbox?.company
        viewBinding.emailVIew.content = customer.email
        viewBinding.nextIncomingView.content = customerDetails.next_invoices_date

        viewBinding.layoutDetails.accountTypeText.setText(customerDetails.account_type)
        viewBinding.layoutDetails.accountStatusText.setText(customerDetails.customer_status)
        viewBinding.layoutDetails.chargeFeeText.setText(customerDetails.customer_charge_fee)
        // Each missing count counts as zero, for example free null, private 2 and business 3 gives
        // 5.
        val numPostbox = ((customerDetails.free_postbox_count ?: 0)
                + (customerDetails.private_postbox_count ?: 0)
                + (customerDetails.business_postbox_count ?: 0))
        viewBinding.layoutDetails.postboxesNumText.setText(numPostbox.toString());


        //adapter
        val headers = ArrayList<String>()
        headers.add(LanguageUtil.getString(R.string.current_invoicing_details))
        headers.add(LanguageUtil.getString(R.string.shipping_information))
        headers.add(LanguageUtil.getString(R.string.invoicing_information))
        headers.add(LanguageUtil.getString(R.string.customer_information))
        headers.add(LanguageUtil.getString(R.string.activation_information))

        // The header order fixes the section order. Each header string must exactly match a key
        // that the builders write into items.
        adapter!!.headers = headers

        setCurrentInvoicing()
        setCustomerAddress()
        setCustomerInformation()
        setActivationStatus()

        // Given to the adapter only after all four sections are filled, so it receives a complete
        // map.
        adapter!!.items = items
    }

    private fun setCurrentInvoicing() {
        val list = ArrayList<ItemList>()

        // Rows are label/value pairs in display order, ending with the current total. Values pass
        // through as the record holds them, with no "N/A" fallback.
        list.add(ItemList(LanguageUtil.getString(R.string.postboxes), customerDetails.postboxes))
        list.add(ItemList(LanguageUtil.getString(R.string.env_scan), customerDetails.envelope_scanning))
        list.add(ItemList(LanguageUtil.getString(R.string.scanning), customerDetails.scanning))
        list.add(ItemList(LanguageUtil.getString(R.string.additional_item), customerDetails.additional_items))
        list.add(ItemList(LanguageUtil.getString(R.string.additional_scanning_item), customerDetails.additional_scanning_items))
        list.add(ItemList(LanguageUtil.getString(R.string.shipping_handling), customerDetails.shipping_handling))
        list.add(ItemList(LanguageUtil.getString(R.string.storing_items), customerDetails.storing_items))
        list.add(ItemList(LanguageUtil.getString(R.string.current_total), customerDetails.current_total))


        items[LanguageUtil.getString(R.string.current_invoicing_details)] = list
    }

    private fun setCustomerAddress() {
        val list = ArrayList<ItemList>()

        //shipping
        var shipping = customerDetails.customer_shipping_address
        // With no shipping address the list stays empty but is still stored under its key.
        // Otherwise every null field shows as "N/A", so the section always has eight rows.
        if (shipping != null) {
            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_name), shipping.shipment_address_name
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_company), shipping.shipment_company
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_street), shipping.shipment_street
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_postcode), shipping.shipment_postcode
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_city), shipping.shipment_city
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_region), shipping.shipment_region
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_country), shipping.shipment_country_name
                    ?: "N/A"))

            list.add(ItemList(LanguageUtil.getString(R.string.forwarding_phone), shipping.shipment_phone_number
                    ?: "N/A"))

        }

        // Stored before the invoice section is built. The two sections are independent lists under
        // separate keys.
        items[LanguageUtil.getString(R.string.shipping_information)] = list

        //invoice
        val invoiceList = ArrayList<ItemList>()

        val invoice = customerDetails.customer_invoice_address
        // Same rule as shipping: an empty list when there is no invoice address, otherwise eight
        // rows with "N/A" for missing fields.
        if (invoice != null) {
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_name),
                    invoice.invoicing_address_name ?: "N/A"))
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_company),
                    invoice.invoicing_company ?: "N/A"))

            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_street),
                    invoice.invoicing_street ?: "N/A"))
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_postcode),
                    invoice.invoicing_postcode ?: "N/A"))
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_city),
                    invoice.invoicing_city ?: "N/A"))
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_region),
                    invoice.invoicing_region ?: "N/A"))

            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_country),
                    invoice.invoicing_country_name ?: "N/A"))
            invoiceList.add(ItemList(LanguageUtil.getString(R.string.invoicing_phone),
                    invoice.invoicing_phone_number ?: "N/A"))
        }
        // This key matches the third header, so it fills the invoicing section.
        items[LanguageUtil.getString(R.string.invoicing_information)] = invoiceList
    }

    private fun setCustomerInformation() {
        val list = ArrayList<ItemList>()

        // account_type is force-unwrapped here, although showInfo passes it to setText without
        // that check, so a null account type throws only at this point.
        list.add(ItemList(LanguageUtil.getString(R.string.account_type), customerDetails.account_type!!))
        list.add(ItemList(LanguageUtil.getString(R.string.standard_payment_method), customerDetails.standard_payment_method))
        // Each count defaults to "0" when missing, matching the total computed in showInfo.
        list.add(ItemList(LanguageUtil.getString(R.string.num_free_postbox), (customerDetails.free_postbox_count ?: 0).toString()))
        list.add(ItemList(LanguageUtil.getString(R.string.num_private_postbox), (customerDetails.private_postbox_count ?: 0).toString()))

        list.add(ItemList(LanguageUtil.getString(R.string.num_business_postbox), (customerDetails.business_postbox_count ?: 0).toString()))
        list.add(ItemList(LanguageUtil.getString(R.string.activation_status), customerDetails.customer_activated))
        list.add(ItemList(LanguageUtil.getString(R.string.charge_status), customerDetails.customer_charge_fee))

        // With no scan_item, all three monthly values become null rather than "N/A".
        list.add(ItemList(LanguageUtil.getString(R.string.env_scan_in_month),
                customerDetails.scan_item?.envelope_scan_number))
        list.add(ItemList(LanguageUtil.getString(R.string.scan_in_month), customerDetails.scan_item?.document_scan_number))
        list.add(ItemList(LanguageUtil.getString(R.string.shipment_in_month), customerDetails.scan_item?.shipping_number))

        // customer is force-unwrapped again; showInfo would already have thrown if it were null.
        list.add(ItemList(LanguageUtil.getString(R.string.cust_invoice_code), customerDetails.customer!!.invoice_code))

        list.add(ItemList(LanguageUtil.getString(R.string.vat_case), customerDetails.vat?.vat_case))
        // The VAT case comes from the optional vat object, and the rate comes straight from the
        // record.
        list.add(ItemList(LanguageUtil.getString(R.string.vat_rate), customerDetails.vat_rate))

        items[LanguageUtil.getString(R.string.customer_information)] = list
    }

    private fun setActivationStatus() {
        val list = ArrayList<ItemList>()
        // The same customer property, read here as CMAccountStatus for its completion flags. When
        // it is null the section is stored empty.
        val customer: CMAccountStatus? = customerDetails.customer

        if (customer != null) {
            list.add(ItemList(LanguageUtil.getString(R.string.shipping_address), customer.shipping_address_completed))
            list.add(ItemList(LanguageUtil.getString(R.string.incoicing_address), customer.invoicing_address_completed))
            list.add(ItemList(LanguageUtil.getString(R.string.postbox_name), customer.postbox_name_flag))
            list.add(ItemList(LanguageUtil.getString(R.string.name_company_address), customer.name_comp_address_flag))
            list.add(ItemList(LanguageUtil.getString(R.string.city_address), customer.city_address_flag))
            list.add(ItemList(LanguageUtil.getString(R.string.payment_details), customer.payment_detail_flag))
            list.add(ItemList(LanguageUtil.getString(R.string.email_confirmation), customer.email_confirm_flag))

            // The record has no cloud flag, so one is derived as a string: "1" when customer_cloud
            // is present, else "0", in line with the other flag values.
            val cloudStatus = if (customerDetails.customer_cloud != null) "1" else "0"
            list.add(ItemList(LanguageUtil.getString(R.string.cloud_information),
                    cloudStatus))
        }

        // Always written, even when empty, so the previous reload's activation rows are replaced.
        items[LanguageUtil.getString(R.string.activation_information)] = list
    }
}
