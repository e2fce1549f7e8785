/*
 * Dispatches on kind between two unrelated two-argument handlers. Kind 0 takes a CustomerInfo and
 * a Boolean, sets the target PurchaseManager's isPremium from whether the "premium" entitlement
 * exists and is active, logs it, and then hands the manager to the callback. Any other kind writes
 * p2 into the target array at the index held by the callback's IntRef, then advances that index.
 */
package app.listeners

import android.util.Log

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo

import kotlin.jvm.internal.Ref

class SubscriptionStatusHandler(
    private val kind: Int,
    private val target: Any?,
    private val callback: Any?
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val customerInfo = p1 as CustomerInfo
                val information = p2 as Boolean
                val entitlement: EntitlementInfo? = customerInfo.entitlements.get("premium")
                // A missing "premium" entitlement counts as not entitled, so isPremium becomes
                // false rather than the call failing.
                val isEntitledNow = entitlement != null && entitlement.isActive
                val baseClass = target as PurchaseManager
                Log.i(baseClass.tag, " entitlements: ${customerInfo.entitlements.get("premium")}")
                val entitlementStatus = " entitlements: ${customerInfo.entitlements.get("premium")}"
                Log.i(baseClass.tag, entitlementStatus)
                baseClass.isPremium = isEntitledNow
                Log.i(baseClass.tag, "Initialized subscription status: ${baseClass.isPremium}")
                (callback as (Any?) -> Any?)(baseClass)
                return Unit
            }
            else -> {
                // A p1 that is not Unit throws ClassCastException before anything is stored.
                p1 as Unit
                val element = p2
                // Store each folded element at the next free slot of the target array
                (target as Array<Any?>)[(callback as Ref.IntRef).element++] = element
                return Unit
            }
        }
    }
}
