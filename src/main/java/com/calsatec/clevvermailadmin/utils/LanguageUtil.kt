/*
 * Resolves UI strings from a JSON of translations keyed by resource entry name. The JSON is cached
 * in memory, persisted in shared preferences, and backed by the app's bundled strings.
 */
package com.calsatec.clevvermailadmin.utils

import com.calsatec.clevvermailadmin.MyApplication
import com.google.gson.JsonObject

object LanguageUtil {
    private val PROPERTY_APP_LANG = "APILanguage"
    private var language: JsonObject? = null

    /**
     * The JSON key is the resource's entry name, so a translation must use the same name as its
     * strings entry.
     */
    fun getString(res: Int): String {
        if(res != 0) {
            val app = MyApplication.INSTANCE
            val key = app.resources.getResourceEntryName(res)
            if (getLanguage() != null) {
                if (getLanguage()!!.get(key) != null) {
                    return getLanguage()!!.get(key).asString
                }
            }

            // Fall back to the bundled string, or the resource key if that fails
            return try {
                app.getString(res)
            } catch (e:Exception){
                key
            }
        } else return ""
    }

    fun getLanguage(): JsonObject? {
        if (language == null) {
            val storedJson = SharedPrefUtils.getString(PROPERTY_APP_LANG)
            // setLanguage(null) stores the text "null", which is treated as no stored language.
            // While nothing valid is stored, the cache stays null and preferences are read again
            // on each call.
            if (!storedJson.isNullOrBlank() && storedJson != "null")
                language = CommonUtils.getJsonObjectFromString(storedJson)
        }
        return language
    }

    fun setLanguage(value: JsonObject?) {
        LanguageUtil.language = value
        SharedPrefUtils.putString(PROPERTY_APP_LANG, value.toString());
    }
}
