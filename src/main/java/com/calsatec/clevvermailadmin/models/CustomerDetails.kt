/*
 * Holds account, billing, address, scanning and postbox data for a customer as mutable nullable
 * properties that all start as null and have no logic, so any field never set stays null.
 */
package com.calsatec.clevvermailadmin.models

class CustomerDetails {
    var customer_activated: String? = null
    var dropbox_status: String? = null
    var customer_invoice_address: CustomerAddress? = null
    var customer_shipping_address: CustomerAddress? = null
    var account_type: String? = null
    var standard_payment_method: String? = null
    var scanning: String? = null
    var envelope_scanning: String? = null
    var additional_scanning_items: String? = null
    var additional_items: String? = null
    var storing_items: String? = null
    var shipping_handling: String? = null
    var vat_rate: String? = null
    var customer_charge_fee: String? = null
    var customer_status: String? = null
    var postboxes: String? = null
    var next_invoices_date: String? = null
    var current_total: String? = null
    /**
     * Typed Any?, so callers must check its runtime type before using it.
     */
    var customer_cloud: Any? = null
    /**
     * Postbox counts are Int?, but the rate and amount fields above are String? and need parsing
     * before arithmetic.
     */
    var business_postbox_count: Int? = null
    var private_postbox_count: Int? = null
    var free_postbox_count: Int? = null
    var main_postbox : Postbox? = null
    var customer : CMAccountStatus? = null
    var scan_item : ScanItems? = null
    var vat : VAT? = null
    /**
     * Because it is inner, an instance can only be created through an existing CustomerDetails
     * object and keeps a reference to it.
     */
    inner class ScanItems {
        var document_scan_number: String? =null
        var envelope_scan_number: String? = null
        var shipping_number: String? = null
    }
    inner class VAT {
        var rate: String? = null
        var vat_case: String? = null
        var vat_case_id: String? = null
    }

}
