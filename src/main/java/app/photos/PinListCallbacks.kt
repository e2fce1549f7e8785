/*
 * Bundles several list-screen callbacks into one function object, and the integer mode given at
 * construction picks which one runs. invoke casts its single argument to what that mode expects (a
 * Pin, a Boolean, a change list or a parent ViewGroup) and returns a Boolean, a View or Unit.
 * Every mode reads state from the owning ListFragment, such as subPinManager items,
 * associationFunction, searchQuery, selectedIndex, placeId and the binding views. Mode 4 reacts to
 * synced collection changes and, when the set of isos shifts, refreshes pinManager with a new
 * instance in mode 3 as the filter. Modes 5 and 6 handle taps by opening an activity or a bottom
 * sheet of PinOptionsAction items.
 */
package app.photos

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.dataclasses.Pin
import app.ui.bind.NestedPinAdapter as NestedPinListAdapter
import app.ui.mapsettings.BottomSheetElement
import app.ui.mapsettings.BottomSheetElementsDialog
import app.sync.firestore.CollectionChange
import app.sync.firestore.ChangeType

class PinListCallbacks(
    private val fragment: ListFragment,
    private val mode: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Mode values other than 0 to 8 reach the else branch, which treats p1 as a Pin.
        when (mode) {
            0 -> {
                val pin : Pin = p1 as Pin
                // Returns true at the first sub-pin that associationFunction links to this pin,
                // and an empty subPinManager list gives false.
                for (trip in fragment.subPinManager.items) {
                    if(fragment.associationFunction(pin, trip) as Boolean) {
                        return true
                    }
                }
                return false
            }
            1 -> {
                val currentPin = p1 as Pin
                // The name must contain searchQuery, ignoring case, and an empty query matches
                // every name. selectedIndex 0 accepts all pins, 1 accepts only pins whose wishlist
                // is false, and any other index, for example 2, accepts only wishlist pins.
                return currentPin.name.contains(
                    fragment.searchQuery,
                    ignoreCase = true
                ) && ((fragment.selectedIndex == 0) || currentPin.wishlist == (fragment.selectedIndex != 1))
            }
            2 -> {
                // On expanded changed
                val expanded = p1 as Boolean
                (fragment.binding.emptyText as TextView).text = if (expanded) fragment.getString(R.string.public_wishlists_empty) else fragment.getString(
                    R.string.public_places_empty
                )
                // With no adapter attached yet, only the empty-state text changes and no redraw
                // happens.
                if ((fragment.binding.recyclerView as RecyclerView).adapter != null) {
                    val adapter = (fragment.binding.recyclerView as RecyclerView).adapter as NestedPinListAdapter
                    // expanded is set through the adapter class rather than this instance, so it
                    // applies to every NestedPinListAdapter. A full redraw is then needed because
                    // every row may change.
                    NestedPinListAdapter.expanded = expanded
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            3 -> {
                val pin : Pin = p1 as Pin
                // Uses the same association test as mode 0, and mode 4 passes an instance in this
                // mode to pinManager.refresh.
                for (trip in fragment.subPinManager.items) {
                    if(fragment.associationFunction(pin, trip) as Boolean) {
                        return true
                    }
                }
                return false
            }
            4 -> {
                @Suppress("UNCHECKED_CAST") val changes : List<CollectionChange> = p1 as List<CollectionChange>
                Log.i("ListFragment.onSubChange", "Changes: " + changes.size + " " + changes)
                var shouldRefresh = false
                // With a placeId set, the changes are examined only when the sub-pin list is
                // empty, and otherwise the callback returns at once without refreshing.
                if (fragment.placeId != null && fragment.subPinManager.items.isEmpty()) {
                    // All the pins were deleted; redraw, then still go through the changes
                    (fragment.binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                } else if (fragment.placeId != null) {
                    return Unit
                }
                for (mChange in changes) {
                    // Takes the pin after the change, or the pin before it when after is null, as
                    // for a removal.
                    val pin : Pin? = (mChange.after ?: mChange.before) as Pin?
                    if (mChange.event == ChangeType.REMOVE && (fragment.subPinManager.items.find {
                            it.iso == pin?.iso
                        } == null)) {
                        Log.i(fragment.TAG, "Removing iso " + pin?.iso)
                        shouldRefresh = true
                    } else if (mChange.event == ChangeType.ADD && (fragment.subPinManager.items.filter {
                            it.iso == pin?.iso
                        }.size == 1)) {
                        Log.i(fragment.TAG, "Adding iso " + pin?.iso)
                        shouldRefresh = true
                    }
                }

                // Refreshes once after the whole batch rather than once per change.
                if (shouldRefresh) {
                    fragment.pinManager.refresh(
                        PinListCallbacks(fragment, 3)
                    )
                }
                return Unit
            }
            5 -> {
                val currentPin = p1 as Pin
                Log.i(fragment.TAG, "On Click Trip")
                val intent = Intent(fragment.requireActivity(), AddVisitActivity::class.java)
                intent.putExtra("placeID", currentPin.placeID)
                fragment.startActivity(intent)
                return Unit
            }
            6 -> {
                // On Click Place
                Log.i(fragment.TAG, "On Click Place")
                val currentPin = p1 as Pin

                val options = BottomSheetElementsDialog(
                    currentPin.title,
                    if (currentPin.wishlist)
                        arrayOf(
                            BottomSheetElement(fragment.getString(R.string.mark_as_visited_text), PinOptionsAction(
                                fragment,
                                currentPin,
                                1
                            ), R.drawable.add_to_list_icon),
                            BottomSheetElement(fragment.getString(R.string.customize_text), PinOptionsAction(
                                fragment,
                                currentPin,
                                0
                            ), R.drawable.add_to_list_icon)
                        )
                    else arrayOf(
                        BottomSheetElement(fragment.getString(R.string.customize_text), PinOptionsAction(
                            fragment,
                            currentPin,
                            0
                        ), R.drawable.add_to_list_icon)
                    )
                )


                options.show(
                    fragment.parentFragmentManager,
                    "OptionsBottomSheetDialog"
                )
                return Unit
            }

            7 -> {
                // attachToRoot is false, so p1 supplies layout parameters only and the caller adds
                // the returned view.
                val view: View = fragment.layoutInflater
                    .inflate(2131492967, p1 as ViewGroup, false)
                return view
            }
            8 -> {
                val pin : Pin = p1 as Pin
                // True when the fragment's placeId is among the pin's parentIDs.
                return pin.parentIDs.contains(fragment.placeId)
            }
            else -> {
                val pin : Pin = p1 as Pin
                // True only for the pin whose placeID equals the fragment's placeId, and only
                // while that place has sub-pins.
                if(pin.placeID == fragment.placeId) {
                    return fragment.subPinManager.items.isNotEmpty()
                }
                return false
            }
        }
    }
}
