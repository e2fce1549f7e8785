// Stand-in for RevenueCat (not served here): a product of the store with its price, period and offers.
package com.revenuecat.purchases.models

class StoreProduct(
    val id: String,
    val title: String,
    val price: Price,
    val period: Period?,
    val subscriptionOptions: SubscriptionOptions?,
)

/** One phase of an offer: its length and price (a free trial costs nothing). */
class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase?
        get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}

class SubscriptionOptions(options: List<SubscriptionOption>) : List<SubscriptionOption> by options {
    val freeTrial: SubscriptionOption?
        get() = firstOrNull { it.freePhase != null }
}
