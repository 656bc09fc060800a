/*
 * Maps a Boolean to 1 when true and 0 when false.
 */
package com.calsatec.clevvermailadmin.extensions

val Boolean.intValue: Int
    get() = if (this) 1 else 0
