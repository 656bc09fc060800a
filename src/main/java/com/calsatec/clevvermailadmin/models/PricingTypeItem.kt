/*
 * Pairs a nullable name with a nullable value, both null by default.
 */
package com.calsatec.clevvermailadmin.models

data class PricingTypeItem(
    val name: String? = null,
    val value: String? = null
){

}
