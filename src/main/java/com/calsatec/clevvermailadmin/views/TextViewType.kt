/*
 * Three text view kinds, each carrying a fixed integer value.
 */
package com.calsatec.clevvermailadmin.views

enum class TextViewType(val value: Int) {
    Title(1), Content(2), Header(3)
}
