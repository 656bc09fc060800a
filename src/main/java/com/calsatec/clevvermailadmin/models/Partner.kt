/*
 * Mutable partner id, name and code, made Parcelable by @Parcelize so it can travel in Intents and
 * Bundles.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Partner(var partner_id: Int? = null, var partner_name: String? = null,
                   var partner_code: String? = null):Parcelable
