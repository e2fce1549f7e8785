/*
 * Runs one of two actions on a pin from the options sheet, chosen by mode. Mode 0 opens
 * PlaceCustomizationActivity for the pin's placeID, and any other value clears the pin's wishlist
 * flag in its stored document.
 */
package app.photos

import android.content.Context
import android.content.Intent
import android.util.Log
import app.listeners.TaskCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.customization.PlaceCustomizationActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinField

class PinOptionsAction(
    private val fragment: ListFragment,
    private val pin: Pin,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // On Click Customize
                Log.i(fragment.TAG, "Customizing")
                // requireContext throws if the fragment is no longer attached.
                val context: Context = fragment.requireContext()
                val placeID = pin.placeID
                Log.i("convenience", "Edit page " + placeID)
                val intent = Intent(context, PlaceCustomizationActivity::class.java)
                intent.putExtra("placeID", placeID)
                context.startActivity(intent)
            }
            else -> {
                // On Mark as visited
                Log.i(fragment.TAG, "Marking as visited")
                // PTGlobal.instance, session and pinCountManager may each be null, and if any is
                // null nothing is written and no error is reported.
                val globalState = PTGlobal.instance
                val session = globalState?.session
                val pinCountManager = session?.pinCountManager
                if (pinCountManager != null) {
                    val elem: Pin = pin
                    val fields = mapOf(PinField.wishlist.field to false)
                    Log.i(pinCountManager.tag, "Updating " + elem.placeID)
                    // Writes only the wishlist field, set to false, on the document keyed by
                    // placeID. The outcome goes to a TaskCompleteListener built with null and 0.
                    pinCountManager.collectionRef.document(elem.placeID)
                        .update(fields)
                        .addOnCompleteListener(TaskCompleteListener(null, 0) as OnCompleteListener<Void>)
                }
            }
        }
    }
}
