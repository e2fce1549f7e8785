/*
 * Pairs each visit kind with the start and end labels it is stored under, which PTVisit.fromDict
 * maps back.
 */
package com.evrerio.evrerio

enum class PTVisitType(val startType: String, val endType: String) {
    EXACT_EXACT("Exact Start", "Exact End"),
    MONTH_MONTH("Month Start", "Month End"),
    EXACT_NIGHTS("Exact Start", "Nights"),
    MONTH_NIGHTS("Month Start", "Nights"),
    MONTH_EXACT("Month Start", "Exact End"),
    EXACT_MONTH("Exact Start", "Month End")
}
