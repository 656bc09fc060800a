package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer as the customer list, customer info, pickup cost and board calls return it. Every
 * field may be missing, so CMCustomer(customer_id) can stand for a customer known only by id.
 * The flags are 0/1 values.
 */
@Parcelize
data class CMCustomer(
    var customer_id: Int? = null,
    var name: String? = null,
    var company: String? = null,
    var customer_code: String? = null,
    var email: String? = null,
    var account_type_title: String? = null,
    var customer_status: String? = null,
    var customer_status_value: String? = null,
    var is_user_enterprise: Int? = null,
    var open_balance_due: Double? = null,
    var open_balance_month: Double? = null,
    var invoicing_address_name: String? = null,
    var invoicing_company: String? = null,
    var shipment_address_name: String? = null,
    var shipment_company: String? = null,
    var charge_status: String? = null,
    var email_status: String? = null,
    var payment_status: String? = null,
    var city: String? = null,
    var country_name: String? = null,
    var number_item: String? = null,
    var created_date: String? = null,
    var verification_address_title: String? = null,
    var number_deactivated_days: Int? = null,
    var deleted_by: String? = null,
    var enterprise_customer_code: String? = null,
    var invoice_type: String? = null,
    var timezone_id: String? = null,
    var invoice_code: String? = null,
    var google_click_id: String? = null,
    var shipping_factor_fc: String? = null,
    var charge_fee_flag: Int? = null,
    var allow_pickup_process_flag: Int? = null,
    var allow_collect_accross_postbox_flag: Int? = null,
    var support_amex_card_flag: Int? = null,
    var required_verification_flag: Int? = null,
    var required_prepayment_flag: Int? = null,
    var allow_month_contract_flag: Int? = null,
    var auto_trash_flag: Int? = null,
    var allow_being_charge_pickup_flag: Int? = null,
    var show_mobile_adv_flag: Int? = null,
    var allow_disable_item_labeling_flag: Int? = null,
    var enable_trustpilot_flag: Int? = null,
    var min_enterprise_user: String? = null,
    var min_enterprise_postbox: String? = null,
    var allow_collect_accross_user_flag: Int? = null,
    var enable_affiliate_menu_flag: Int? = null,
) : Parcelable
