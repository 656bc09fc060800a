package com.calsatec.clevvermailadmin.business.requests

import android.os.Parcelable
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import kotlinx.parcelize.Parcelize

/**
 * The email default reads CMUserUtils.getEmail() each time a request is built without one.
 */
@Parcelize
open class BaseRequest(
    var email: String? = CMUserUtils.getEmail()
) : Parcelable
