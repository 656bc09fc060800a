/*
 * Holds postbox query filters, with paging that starts at page 0 with 15 rows.
 */
package com.calsatec.clevvermailadmin.business.requests

import androidx.annotation.Keep

@Keep
data class PostboxRequest(
    var location_id: Int? = null,
    var hideDeletedPostbox: Int = 1,
    var enquiry: String? = null,
    var page: Int? = 0,
    var rows: Int? = 15
) {
    /**
     * Properties declared in the body are set after construction and are left out of the generated
     * equals, hashCode, toString and copy.
     */
    var change_location_flag: Int? = null
    var device_id: String? = null
    var device_model: String? = null
    var token: String? = null
}
