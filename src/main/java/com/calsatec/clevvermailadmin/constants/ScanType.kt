package com.calsatec.clevvermailadmin.constants

/**
 * The value is passed under EXTRA_SCAN_TYPE; 1 and 2 are also sent as raw ints by the check-item
 * and to-do screens.
 */
enum class ScanType(val value: Int) {
    ScanEnvelope(1),
    ScanInside(2),
    ScanPoA(3),
    ScanReceipt(4);

    companion object {
        operator fun invoke(value: Int): ScanType? = entries.firstOrNull { it.value == value }
    }
}
