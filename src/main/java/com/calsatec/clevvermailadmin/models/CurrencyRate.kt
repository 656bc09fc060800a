package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With no arguments this describes euro at rate 1.0, while currency_id stays null.
 */
@Parcelize//this converts the class to be parced
data class CurrencyRate(
    var currency_id: Int? = null,
    val currency_rate: Double = 1.0, // 1.0
    val currency_short: String = "EUR", // EUR
    val currency_sign: String = "€", // €
    val currency_name: String = "EUR" // EUR
) : Parcelable//enables the class to be serialised
