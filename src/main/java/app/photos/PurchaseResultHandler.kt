/*
 * Handles both outcomes of a subscription purchase attempt; the actionType given at construction
 * chooses the outcome. Type 0 takes a PurchasesError and a cancelled flag, logs the error and
 * shows a toast. Any other type takes a StoreTransaction and CustomerInfo, passes the info to the
 * global purchase handler, confirms with a toast and closes the activity. Both untyped parameters
 * are cast by type, so arguments in the wrong order or of the wrong kind throw ClassCastException.
 */
package app.photos

import android.util.Log
import android.widget.Toast
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.SubscriptionActivity2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

/**
 * REGION: MESSAGE HANDLING
 * --------------------------------------------------------------------------------------------------
 * Callback for responses when attempting to purchase a subscription. Shows a message on failure or
 * cancellation; on success passes the customer info on and finishes the activity.
 * --------------------------------------------------------------------------------------------------
 */
class PurchaseResultHandler(
    private val activity: SubscriptionActivity2, private val actionType: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (actionType) {
            0 -> {
                val error = p1 as PurchasesError
                val userCancelled = p2 as Boolean
                Log.i(activity.logTag, "")
                val loggedError = activity.logTag
                // A cancel shows one short toast. Any other error first shows the generic short
                // toast and then a long toast with the library's message.
                val toast = if (userCancelled) {
                    Log.e(loggedError, "Cancelled ${error.message}")
                    Toast.makeText(activity, activity.getString(R.string.error_cancel), Toast.LENGTH_SHORT)
                } else {
                    Log.e(loggedError, "Error ${error.message}")
                    Log.e(loggedError, "Underlying ${error.underlyingErrorMessage}")
                    Toast.makeText(activity, activity.getString(R.string.error_unknown_subscription), Toast.LENGTH_SHORT).show()
                    Toast.makeText(activity, error.message, Toast.LENGTH_LONG)
                }
                toast.show()
            }

            else -> {
                val transaction = p1 as StoreTransaction
                val customerInfo = p2 as CustomerInfo
                Log.i(activity.logTag, "SUCCESS")
                // If PTGlobal or its purchase handler is null, the customer info is dropped, but
                // the success toast and finish still run.
                PTGlobal.instance?.getPurchaseHandler(activity)?.onReceived(customerInfo)
                Toast.makeText(
                    activity, activity.getString(R.string.success_subscription),
                    Toast.LENGTH_SHORT
                ).show()
                // The toast outlives the activity, so the confirmation stays visible after the
                // screen closes.
                activity.finish()
            }
        }
    }
}
