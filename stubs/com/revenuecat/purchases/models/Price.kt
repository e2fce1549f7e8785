// Stand-in for RevenueCat (not served here): a price as the store shows it.
package com.revenuecat.purchases.models

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
