/*
 * Plain model of setting values with location fields. Gson maps the JSON keys ActualValue,
 * LabelValue and Alias02 onto camel-case properties, while the other properties use their Kotlin
 * names as keys.
 */
package com.calsatec.clevvermailadmin.models

import com.google.gson.annotations.SerializedName

data class EnvelopeType(@SerializedName("ActualValue") var actualValue: String? = null,
                        @SerializedName("LabelValue") var labelValue: String? = null,
                        var location_id: String? = null,
                        var location_name: String? = null,
                        var SettingKey: String? = null,
                        @SerializedName("Alias02") var alias02: String? = null)
