/*
 * Stateless Gson and number-formatting helpers: formatting money amounts, parsing text into a JSON
 * object without throwing, and flattening an object's fields into a string map.
 */
package com.calsatec.clevvermailadmin.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

object CommonUtils {

    fun formatCurrency(value: Double?, rate: Double = 1.0, ccy: String? = null, separator: String = "."): String {
        // Only "." selects US symbols; any other separator selects German ones, so 1234.5 gives
        // 1,234.50 or 1.234,50.
        val lc = if (separator == ".") Locale.US else Locale.GERMANY
        val formatter = NumberFormat.getInstance(lc) as DecimalFormat
        formatter.applyPattern("#,###,##0.00")
        val sb = StringBuilder()
        if (ccy != null) {
            sb.append(StringUtil.fromHtml(ccy))
        }
        // A null value is treated as 0.0 before the rate is applied; the currency text comes
        // first, with no space.
        sb.append(formatter.format((value?: 0.0) * rate))
        return sb.toString()
    }

    /**
     * Gets JsonObject from string
     */
    fun getJsonObjectFromString(data: String?): JsonObject? {
        // Any parse failure, or valid JSON that is not an object, gives null.
        return try {
            JsonParser.parseString(data).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Converts the fields of an object into a string map via Gson
     */
    fun getParamsFromClass(requestClass: Any): Map<String, String> {
        // Round-trips the object through Gson's JSON; fields that are null are left out, since
        // Gson skips nulls by default. If the conversion fails, for example on a nested object
        // field, an empty map is returned.
        return try {
            val gson = Gson()
            gson.fromJson<Map<String, String>>(
                gson.toJson(requestClass),
                object : TypeToken<Map<String?, String?>?>() {}.type
            )
        } catch (e: Exception) {
            HashMap()
        }
    }
}
