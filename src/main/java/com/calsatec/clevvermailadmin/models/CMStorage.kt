/*
 * Storage entry: id is required, other fields default to null; not Parcelable.
 */
package com.calsatec.clevvermailadmin.models

data class CMStorage(
    val id: Int,
    val code: String? = null,
    val name: String? = null,
    val description: String? = null,
)
