// Stand-in for RevenueCat (not served here): a finished purchase. The stand-in never sells, so none is made.
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?, val productIds: List<String>)
