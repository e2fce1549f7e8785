/*
 * Runs the home screen's add action as a no-argument callback, with the mode fixed at
 * construction. Mode 0 opens the add-pin flow for a plain pin. Any other mode logs an analytics
 * event and opens AddTripFromListActivity. Both branches do nothing while the fragment is
 * view-only.
 */
package profile

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrerio.evrerio.activities.AddTripFromListActivity
import com.evrerio.evrerio.dataclasses.PinType
import utils.IntentUtils

class AddPinClickAction(
    val fragment: HomeFragment,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (!fragment.isViewOnly()) {
                    IntentUtils.openAddPin(fragment.requireContext(), null, PinType.PIN)
                }
            }
            else -> {
                if (!fragment.isViewOnly()) {
                    val context = fragment.requireContext()
                    // Fills the shared analytics holder the first time it is found empty.
                    if (AnalyticsHolder.analytics == null) {
                        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context)
                    }
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("View_" + "Visit_Card_Empty", Bundle())
                    fragment.startActivity(Intent(fragment.requireContext(), AddTripFromListActivity::class.java))
                }
            }
        }
    }
}
