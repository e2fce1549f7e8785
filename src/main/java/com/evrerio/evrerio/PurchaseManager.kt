/*
 * Tracks whether the user holds an active premium entitlement through the RevenueCat SDK and
 * exposes it to observers. initialize configures the SDK, registers this object as its
 * purchaser-update listener and identifies the user by uid, setting the first subscription state
 * before calling back. Later updates arrive in onReceived or setPurchaserInfo, which change
 * subscribed and pass the before and after maps to onModify.
 */
package com.evrerio.evrerio

import android.content.Context
import android.content.Intent
import android.util.Log

import com.evrerio.evrerio.Activities.SubscriptionActivity
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener
import com.revenuecat.purchases.identifyWith
import com.revenuecat.purchases.getOfferingsWith

class PurchaseManager(uid: String) : PTObservable(), UpdatedPurchaserInfoListener {

    private val TAG = "PurchaseManager"
    override fun getTAG(): String {
        return TAG
    }

    private val uid: String = uid
    private val REVCAT_API_KEY = "REVENUECAT_API_KEY_PLACEHOLDER"

    var subscribed: Boolean = false
    var init: Boolean = false

    /**
     * Only the subscribed flag is exposed, so it is the one value observers see change.
     */
    override fun toDict(): Map<String, Any> {
        return mapOf("subscribed" to subscribed)
    }

    /**
     * Ignores its input; subscribed is set by the SDK callbacks or by direct assignment.
     */
    override fun fromDict(values: Map<String, Any>) {}

    /**
     * Receives subscriber info and notifies observers of the
     * resulting subscription state.
     */
    override fun onReceived(purchaserInfo: PurchaserInfo) {
        Log.i(TAG, "Purchaser Info Changed")
        var subscribed = false
        // A missing premium entitlement gives null and leaves subscribed false; otherwise the
        // entitlement's isActive value is used.
        if (purchaserInfo.entitlements["premium"]?.isActive != null) {
            subscribed = purchaserInfo.entitlements["premium"]?.isActive ?: false
        }
        Log.i(TAG, "Subscription status is " + subscribed)
        // The snapshot is taken before the field changes so onModify receives both states, for
        // example subscribed false then true.
        val old = toDict()
        this.subscribed = subscribed
        onModify(old, toDict())
    }

    fun setPurchaserInfo(purchaserInfo: PurchaserInfo) {
        this.onReceived(purchaserInfo);
    }

    /**
     * Sets the subscriber attributes on RevenueCat.
     */
    fun identifyAttributes(email: String?, name: String?, authMethod: String?) {
        Purchases.sharedInstance.setEmail(email)
        Purchases.sharedInstance.setDisplayName(name)
        Purchases.sharedInstance.setAttributes(mapOf("authMethod" to authMethod))
        Purchases.sharedInstance.collectDeviceIdentifiers()
    }

    /**
     * Performs initial identification for RevenueCat by
     * pairing the user id with the purchaser
     */
    fun initialize(context: Context, completion: () -> Unit) {
        // Configuration has to happen before sharedInstance is used below.
        Purchases.configure(context, REVCAT_API_KEY)
        Purchases.sharedInstance.updatedPurchaserInfoListener = this
        // Sets subscribed directly instead of going through onReceived, so no onModify call
        // happens for this first value; completion runs only once this callback fires.
        Purchases.sharedInstance.identifyWith(uid) { purchaserInfo ->
            var subscribed = false
            if (purchaserInfo.entitlements["premium"]?.isActive != null) {
                subscribed = purchaserInfo.entitlements["premium"]?.isActive ?: false
            }
            Log.i(TAG, " entitlements: " + purchaserInfo.entitlements["premium"])
            Log.i(TAG, " entitlements: " + purchaserInfo.entitlements["premium"])
            this@PurchaseManager.subscribed = subscribed
            Log.i(TAG, "Initialized subscription status: " + this@PurchaseManager.subscribed)
            completion()
        }
    }

    // Fetches the packages of the current offering.
    fun getPremiumProducts(completion: (List<com.revenuecat.purchases.Package>) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith { offerings ->
            val packages: List<com.revenuecat.purchases.Package>? = offerings.current?.availablePackages
            // With no current offering the caller still gets a callback, with an empty list.
            if (packages == null) {
                Log.i(TAG, "No packages!")
                completion(emptyList())
            } else {
                completion(packages)
            }
        }
    }

    /**
     * Presents a paywall question to a user discovering an
     * unsubscribed feature.
     */
    fun presentPaywall(context: Context, shouldI: Boolean = true): Boolean {
        // Returns true without side effects when subscribed or when shouldI is false; for an
        // unsubscribed user with the default shouldI, it logs the popup event, opens
        // SubscriptionActivity and returns false.
        if (!subscribed && shouldI) {
            AnalyticsManager.subscriptionPopup(context)
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
            return false
        }
        return true
    }
}
