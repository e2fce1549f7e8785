/*
 * Adapts a one-argument callback to several input shapes, chosen by the integer kind. Each branch
 * casts the argument, converts it and passes the result to delegate: the first list element, the
 * Pins parsed from a Firestore query's document changes, a single document as a Pin, or a Uri as a
 * string. The default branch hides a drawer container and inserts a view that the delegate builds
 * from the drawer's root. invoke returns Unit on every path except kind 1, which returns the
 * delegate's Boolean.
 */
package app.map

import android.net.Uri
import android.util.Log
import android.view.View
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.ui.binding.DrawerBinding
import kotlin.jvm.internal.Lambda
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

class CallbackAdapter(
    val delegate: ((Any?) -> Any?)?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val results = o as List<*>
                // An empty list passes null instead of throwing, and a list [a, b] passes only a.
                delegate!!.invoke(if (results.isEmpty()) null else results[0])
            }
            1 -> {
                val pin = o as Pin
                return delegate!!.invoke(pin) as Boolean
            }
            2 -> {
                val snap = o as QuerySnapshot
                val pins = ArrayList<Pin>()
                for (change in snap.documentChanges) {
                    // A document that fails to map is reported and skipped, so the delegate still
                    // gets the other pins in change order.
                    try {
                        val pin = change.document.toObject(Pin::class.java)
                        pins.add(pin)
                    } catch (e: Exception) {
                        CrashReporter.getInstance().recordException(e)
                        Log.e("PTFirestoreSearchClient", "Exception on document ${change.document}, $e")
                    }
                }
                delegate!!.invoke(pins)
            }
            3 -> {
                val doc = o as DocumentSnapshot
                // If toObject throws, the delegate is not called at all for this snapshot.
                try {
                    val pin = doc.toObject(Pin::class.java)
                    delegate!!.invoke(pin)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
            4 -> {
                val uri = o as Uri
                delegate!!.invoke(uri.toString())
            }
            5 -> {
                Log.i("AuthenticationManager", "SETTING <ONBOARDING>")
                Log.i("AuthenticationManager", "Completion True")
                // The argument is ignored, and the delegate always receives true.
                delegate!!.invoke(true)
            }
            else -> {
                // Only this branch tolerates a null delegate, where it just hides the container;
                // the other branches use !! and throw.
                val binding = o as DrawerBinding
                binding.container.visibility = View.GONE
                if (delegate != null) {
                    val root = binding.root
                    // The delegate's result must be a View, which gets a fixed id before it is
                    // attached to the root.
                    val child = delegate.invoke(root) as View
                    child.id = R.id.car_ui_toolbar
                    root.addView(child)
                }
            }
        }
        return Unit
    }
}
