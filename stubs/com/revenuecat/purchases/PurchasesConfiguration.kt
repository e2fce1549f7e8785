// Stand-in for RevenueCat (not served here): what Purchases.configure needs.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration(builder: Builder) {
    val context: Context = builder.context
    val apiKey: String = builder.apiKey

    open class Builder(val context: Context, val apiKey: String) {
        fun build() = PurchasesConfiguration(this)
    }
}
