/*
 * Numeric design types, 1 to 4, that CMButton maps to color pairs.
 */
package com.calsatec.clevvermailadmin.views

enum class CMButtonBackgroundColor (val colorType: Int ) {
    YELLOW(1),
    BLUE(2),
    RED(3),
    GREEN(4)
}
