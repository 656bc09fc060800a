/*
 * Wraps one nullable item id with no default, so callers must pass it.
 */
package com.calsatec.clevvermailadmin.business.requests

class CheckItemRequest(
    var item_id: String?
)
