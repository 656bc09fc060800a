/*
 * Each property is a read-only val set to null, with no constructor parameters, so Kotlin code
 * cannot assign it after creation.
 */
package com.calsatec.clevvermailadmin.models

import java.util.HashMap

class CustomerInfo {
    /**
     * A null map and an empty map are different states for callers.
     */
    val customer: HashMap<String, CMCustomer>? = null
    val marketing_partner_list: Array<MarketingPartnerItem>? = null
    val marketing_partner_code: String? = null
    val partner_code: String? = null
    /**
     * Stored as Int? rather than Boolean, so callers compare it with numbers.
     */
    val isEnterpriseCustomer: Int? = null
    val postbox_first: Postbox? = null
    val label_invoice_type: Array<ItemList>? = null
    val pricing_type_list: Array<PricingTypeItem>? = null
    val pricing_type: String? = null
    val label_status_customer: Array<ItemList>? = null
    val location_list: Array<CMLocation>? = null
    val timezones: Array<TimeZoneItem>? = null
}
