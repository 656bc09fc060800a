package com.calsatec.clevvermailadmin.constants

/**
 * The value is passed as an int under EXTRA_SCAN_TYPE.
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
