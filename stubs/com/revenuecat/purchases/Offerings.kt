// Stand-in for RevenueCat (not served here): what is for sale, read from offerings.json beside this file.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

enum class PackageType(val identifier: String?) {
    UNKNOWN(null), CUSTOM(null), LIFETIME("\$rc_lifetime"), ANNUAL("\$rc_annual"), SIX_MONTH("\$rc_six_month"),
    THREE_MONTH("\$rc_three_month"), TWO_MONTH("\$rc_two_month"), MONTHLY("\$rc_monthly"), WEEKLY("\$rc_weekly")
}

data class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}
