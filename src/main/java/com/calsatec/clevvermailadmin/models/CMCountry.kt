/*
 * Parcelable country id and name; a plain class, so equality is identity.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CMCountry(
    var id: Int? = null,
    var country_name: String? = null,
) : Parcelable
