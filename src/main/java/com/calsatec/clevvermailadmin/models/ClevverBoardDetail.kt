/*
 * Mutable, non-Parcelable holder pairing headline, description, summary and location id with an
 * optional CMCustomer array, all initially null.
 */
package com.calsatec.clevvermailadmin.models

class ClevverBoardDetail {

    var headline: String? = null
    var description: String? = null
    var location_id: Int? = null
    var summary: String? = null
    var data: Array<CMCustomer>? = null
}
