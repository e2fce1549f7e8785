package profile

import android.content.Intent
import android.view.View
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.AddTripFromListActivity
import com.evrerio.evrerio.activities.CustomizeHomeActivity
import com.evrerio.evrerio.activities.social.ConnectionsActivity
import com.evrerio.evrerio.activities.social.SharingActivity
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.SubscriptionReason
import utils.IntentUtils

/**
 * The home screen's buttons and rows: 0 and 1 (add following, following) and 8 (make contact)
 * open the connections, 2 and 3 customise the home screen, 4 is the premium banner, 5 adds a trip,
 * 6 adds a country, 7 opens sharing, 9 (wishlist) adds a pin.
 */
class RowClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        when (kind) {
            0, 1, 8 -> context.startActivity(Intent(context, ConnectionsActivity::class.java))
            2, 3 -> context.startActivity(Intent(context, CustomizeHomeActivity::class.java))
            4 -> PTGlobal.instance?.getPurchaseHandler(context)?.showPaywallIfNeeded(context, SubscriptionReason.home, true)
            5 -> context.startActivity(Intent(context, AddTripFromListActivity::class.java))
            6 -> IntentUtils.openAddPin(context, null, PinType.COUNTRY)
            7 -> context.startActivity(Intent(context, SharingActivity::class.java))
            else -> IntentUtils.openAddPin(context, null, PinType.PIN)
        }
    }
}
