/*
 * Parcelable VAT record holding an optional rate and two case fields, each null by default.
 */
package com.calsatec.clevvermailadmin.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CMVAT(
    var rate: Double? = null,
    var vat_case_id: Int? = null,
    var vat_case: Int? = null
) : Parcelable
