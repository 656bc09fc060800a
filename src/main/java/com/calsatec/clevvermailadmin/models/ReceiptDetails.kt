/*
 * Holds a receipt together with its location, partner, currency-rate and list choices. Every
 * property is nullable and has a private setter, so code outside the class can read these values
 * but not assign them.
 */
package com.calsatec.clevvermailadmin.models

class ReceiptDetails {

    var receipt: CMReceipt? = null
    private set

    var list_locations: Array<CMLocation>? = null
    private set

    var list_partners: Array<Partner>? = null
    private set

    var currencies: Array<CurrencyRate>? = null
    private set

    var selected_location: Int? = null
    private set

    var selected_partner: Int? = null
    private set

    var receipt_category: Array<ItemList>? = null
    private set

    var required_reimbursement: Array<ItemList>? = null
    private set
}
