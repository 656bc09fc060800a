package com.calsatec.clevvermailadmin.models

/**
 * All fields default to null, so none can be assumed present.
 */
data class EnvelopeType(var ActualValue: String? = null,
                        var LabelValue: String? = null,
                        var location_id: String? = null,
                        var location_name: String? = null,
                        var SettingKey: String? = null,
                        var Alias02: String? = null)
