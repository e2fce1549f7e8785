package app.photos

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import adapters.FireBindingAdapter
import app.callbacks.AdapterItemFactory
import app.handlers.ViewClickListener
import com.evrerio.evrerio.activities.SubscriptionActivity2

/**
 * REGION: DATA HANDLING
 * --------------------------------------------------------------------------------------------------
 * Callback for the retrieval of the subscription packages, bind everything in this activity to the
 * new data.
 * --------------------------------------------------------------------------------------------------
 */
class PackagesHandler(
    private val activity: SubscriptionActivity2
) : Function1<List<*>, Unit> {

    override fun invoke(packages: List<*>) {
        Log.i(activity.logTag, "PMDEBUG Sub2 Got Packages")
        activity.binding.apply {
            // result packages
            GridLayoutManager(activity, 2).apply manager@{
                // The span lookup is built from the same package list, with a grid of two columns
                // (an odd last package takes the whole row).
                spanSizeLookup = GridSpanLookup(packages, 1)
                recyclerView.apply {
                    layoutManager = this@manager
                    // Items are indices into packages, not the packages themselves. Three packages
                    // give [0, 1, 2], and an empty list gives no rows.
                    adapter = FireBindingAdapter<Int>(
                        AdapterItemFactory(activity, 6),
                        items = (0..packages.size - 1).toList(),
                        itemBinder = PhotoBindingAction(packages, activity, this, 2),
                    )
                }
            }

            // The button captures this packages list. A later callback replaces the listener with
            // one holding the new list.
            primaryButton.setOnClickListener(ActionClickListener(3, activity, packages))

            closeButton.setOnClickListener(ViewClickListener(activity, 7))

        }
    }
}
