/*
 * Only title is required; type defaults to 0 and isSelectLayout to true.
 */
package com.calsatec.clevvermailadmin.models

data class CustomerInfoItem(
    var title: Int,
    var content: String? = null,
    var type: Int = 0,
    var isSelectLayout: Boolean = true
)
