package utils

import java.text.NumberFormat

/**
 * The number as shown on a stat card: grouped for the default locale, with at most one decimal,
 * e.g. 33.94 gives "33.9" and 12345.0 gives "12,345" in English.
 */
fun Double.formatNumber(): String {
    val format = NumberFormat.getNumberInstance()
    format.maximumFractionDigits = 1
    return format.format(this)
}
