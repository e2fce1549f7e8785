/*
 * Shows the subscription screen and requests the purchase offerings, passing the result to a
 * dispatcher built from the global purchase handler and a new packages handler. A companion helper
 * turns a free-trial period into localized text.
 */
package com.evrerio.evrerio.activities

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.CallbackDispatcher
import base.BaseActivity
import app.photos.PackagesHandler
import app.ui.binding.SubscriptionBinding
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.Period

class SubscriptionActivity2 : BaseActivity() {

    lateinit var binding: SubscriptionBinding
    @JvmField var pendingCount: Int = 0
    val logTag = "SubscriptionActivity2"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.i(logTag, "PMDEBUG Sub2 Created")

        val gInstance = PTGlobal.instance
        // Offerings are only requested when the global instance exists. Otherwise the inflated
        // screen stays as it is and nothing is fetched.
        if(gInstance != null) {
            val purchaseManager = gInstance.getPurchaseHandler(this)
            val packagesHandler = PackagesHandler(this)

            val purchases = Purchases.sharedInstance
            val dispatcher = CallbackDispatcher(15, purchaseManager, packagesHandler)
            purchases.getOfferingsWith(onSuccess = dispatcher)
        }
    }


    companion object {
        fun formatFreeTrialPeriod(activity: SubscriptionActivity2, period: Period?): String {
            // A missing period gives an empty string.
            if (period == null) return ""

            // Only DAY and WEEK get localized text. Any other unit returns the unit's own name,
            // without its count.
            return when (period.unit) {
                Period.Unit.DAY -> {
                    // A value of 1 picks the singular string. For example, 3 DAY formats
                    // free_trial_days with "3".
                    if (period.value == 1) {
                        activity.getString(R.string.free_trial_day)
                    } else {
                        activity.getString(R.string.free_trial_days, period.value.toString())
                    }
                }
                Period.Unit.WEEK -> {
                    if (period.value == 1) {
                        activity.getString(R.string.free_trial_week)
                    } else {
                        activity.getString(R.string.free_trial_weeks, period.value.toString())
                    }
                }
                else -> period.unit.toString()
            }
        }
    }
}
