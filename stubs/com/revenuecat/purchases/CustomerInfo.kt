// Stand-in for RevenueCat (not served here): a customer and their entitlements. The stand-in never sells,
// so no entitlement is ever active.
package com.revenuecat.purchases

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]

    override fun toString() = "EntitlementInfos(all=$all)"
}

class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos) {
    override fun toString() = "CustomerInfo(originalAppUserId=$originalAppUserId, entitlements=$entitlements)"
}
