/*
 * Holds one request's customer settings as a mutable data class, so instances can be built empty,
 * filled property by property and compared or copied by value.
 */
package com.calsatec.clevvermailadmin.business.requests

/**
 * Every property is nullable with a null default, so the no-argument constructor works and an
 * unset value stays null rather than taking a fallback; the flag fields are Int, while the
 * min_enterprise values are String.
 */
data class SaveCustomerInfoRequest(
    var customer_id: Int? = null,
    var location_id: Int? = null,
    var email: String? = null,
    var charge_fee_flag: Int? = null,
    var shipping_factor_fc: String? = null,
    var status_flag: String? = null,
    var invoice_type: String? = null,
    var invoice_code: String? = null,
    var required_verification_flag: Int? = null,
    var required_prepayment_flag: Int? = null,
    var allow_pickup_process_flag: Int? = null,
    var allow_collect_accross_postbox_flag: Int? = null,
    var support_amex_card_flag: Int? = null,
    var timezone_id: String? = null,
    var allow_month_contract_flag: Int? = null,
    var auto_trash_flag: Int? = null,
    var allow_disable_item_labeling_flag: Int? = null,
    var allow_being_charge_pickup_flag: Int? = null,
    var show_mobile_adv_flag: Int? = null,
    var enable_trustpilot_flag: Int? = null,
    var partner_code: String? = null,
    var pricing_type: String? = null,
    var allow_collect_accross_user_flag: Int? = null,
    var enable_affiliate_menu_flag: Int? = null,
    var min_enterprise_postbox: String? = null,
    var min_enterprise_user: String? = null,

)
