/*
 * Value-compared pair of a nullable partner code and its name.
 */
package com.calsatec.clevvermailadmin.models

data class MarketingPartnerItem(val partner_code: String? = null, val partner_code_name: String? = null)
