/*
 * Parcelable location record with every field nullable and defaulting to null.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * country_id is a String here, unlike CMCountry's Int id.
 */
@Parcelize
data class CMLocation(
    var id: Int? = null,
    var location_id: Int? = null,
    var location_name: String? = null,
    var country_id: String? = null,
    var city: String? = null,
) : Parcelable
