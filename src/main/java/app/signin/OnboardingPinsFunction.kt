/*
 * Supplies the parts of the onboarding pin list: kind 0 inflates and binds one pin row, kind 1
 * inflates a relative item row, and any other kind loads a Firestore query result into the
 * activity's pins and wires up the recycler view. The adapter built there gets two new instances
 * of this class, kinds 0 and 1, as its row factories.
 */
package app.signin

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrerio.evrerio.activities.registration.OnboardingActivity
import com.evrerio.evrerio.dataclasses.Pin
import app.map.ActionDispatcher
import app.ui.binding.PinBinding
import app.ui.binding.RelativeItemBinding
import adapters.FireBindingAdapter
import com.google.firebase.firestore.QuerySnapshot
import id.g_2

class OnboardingPinsFunction(private val activity: OnboardingActivity, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val group = p1 as ViewGroup
                val view = activity.layoutInflater.inflate(2131493046, group, false)
                // Every required child view must be present in the inflated layout.
                var missingId = 2131296445
                val firstImage = g_2.h(view, 2131296445) as ImageView?
                if (firstImage != null) {
                    missingId = 2131296652
                    val secondImage = g_2.h(view, 2131296652) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131296907
                        val text = g_2.h(view, 2131296907) as TextView?
                        if (text != null) {
                            val layout = view as LinearLayout
                            return PinBinding(layout, firstImage, secondImage, text, layout)
                        }
                    }
                }
                // Reached only when a lookup returned null; the ID is turned into its resource
                // name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> RelativeItemBinding.inflate(activity.layoutInflater, p1 as ViewGroup)
            else -> {
                val documents = (p1 as QuerySnapshot).documents
                // The !! makes a document that converts to null throw NullPointerException, and
                // the list is stored on the activity before the adapter reads it.
                activity.pins = documents.map { it.toObject(Pin::class.java)!! }
                val recyclerView = activity.binding.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = FireBindingAdapter(
                    OnboardingPinsFunction(activity, 0),
                    OnboardingPinsFunction(activity, 1),
                    tag = "OnboardingRV",
                    items = activity.pins,
                    itemBinder = ActionDispatcher(7, activity, recyclerView)
                )
                Unit
            }
        }
    }
}
