// Stand-in for RevenueCat (not served here): the Kotlin forms of its calls, with lambdas for the answers.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreTransaction

private val ON_ERROR_STUB: (PurchasesError) -> Unit = {}
private val ON_PURCHASE_ERROR_STUB: (PurchasesError, Boolean) -> Unit = { _, _ -> }

fun Purchases.logInWith(
    appUserID: String,
    onError: (error: PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (customerInfo: CustomerInfo, created: Boolean) -> Unit,
) = logIn(appUserID, onError, onSuccess)

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (offerings: Offerings) -> Unit,
) = getOfferings(onError, onSuccess)

/** Always fails with PurchaseNotAllowedError (not cancelled by the user); onSuccess is never called. */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = ON_PURCHASE_ERROR_STUB,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) = purchase(activity, packageToPurchase, onError)
