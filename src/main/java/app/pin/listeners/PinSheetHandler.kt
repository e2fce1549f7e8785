/*
 * A single three-argument callback with two unrelated modes chosen by constructor: mode 0 watches
 * a list of pin changes and switches the details sheet to DISCOVER when the shown place's pin is
 * removed, and mode 1 binds one pin row of a swipeable nested list. The generic fields are reused
 * with a different meaning in each mode, so their names only fit mode 0.
 */
package app.pin.listeners

import android.content.Context
import android.view.View
import app.handlers.ViewClickListener
import app.listeners.PinIcons
import app.photos.ActionClickListener
import app.sync.firestore.ChangeType
import app.sync.firestore.ObservableList
import app.ui.bind.NestedPinAdapter
import app.ui.binding.SwipeCardBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinBottomSheetType

// Mode 0 closes the details sheet when its pin is removed, mode 1 binds a nested pin row.
class PinDetailsBottomSheet_PinSheetHandler private constructor(
    val mode: Int,
    val expanded: Boolean,
    val placeId: Any?,
    val pin: Any?,
    val sheet: Any?
) : (Any?, Any?, Any?) -> Unit {

    /**
     * In mode 1, expanded holds whether swiping is enabled, placeId holds the context, pin holds
     * the list and sheet holds the row's select callback.
     */
    constructor(
        context: Context,
        list: ObservableList<*>,
        swipeEnabled: Boolean,
        callback: Function1<*, *>
    ) : this(1, swipeEnabled, context, list, callback)

    /**
     * In mode 0, placeId holds the place pin and pin holds the fallback pin whose placeID is used
     * when the place pin is null.
     */
    constructor(
        placePin: Pin?,
        fallbackPin: Pin?,
        sheet: PinDetailsBottomSheet,
        expanded: Boolean
    ) : this(0, expanded, placePin, fallbackPin, sheet)

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (mode) {
            0 -> {
                val changeType = a as ChangeType
                val oldPin = b as Pin?
                val newPin = c as Pin?
                val currentPlaceId = (placeId as Pin?)?.placeID
                    ?: ((pin as Pin?) ?: return).placeID
                val bottomSheet = sheet as PinDetailsBottomSheet
                val behavior = bottomSheet.behavior
                // The sheet counts as showing when expanded or peeking; a dismissed sheet has a
                // peek height of 0.
                val isShowing = behavior?.state == BottomSheetBehavior.STATE_EXPANDED ||
                    (behavior?.peekHeight ?: 0) > 0
                if (isShowing && !expanded && (changeType == ChangeType.REMOVE)) {
                    // Either side of the change may carry the placeID, so both the old and new pin
                    // are checked.
                    if (oldPin?.placeID == currentPlaceId || newPin?.placeID == currentPlaceId) {
                        bottomSheet.setSheetType(PinBottomSheetType.DISCOVER)
                        // Cleared after the switch so the back button cannot return to the type of
                        // the removed pin.
                        bottomSheet.pendingType = null
                    }
                }
            }

            else -> {
                val pin = a as Pin
                val index = (b as Number).toInt()
                val holder = c as SwipeCardBinding
                val context = placeId as Context
                val resId = context.resources
                    .getIdentifier(PinIcons.resourceName("list_pin", pin.color), "drawable", context.packageName)
                holder.pinImage.setImageResource(resId)
                holder.pinImage.alpha = if (pin.wishlist) 0.45f else 1.0f
                holder.titleLabel.text = pin.title
                holder.wishlistLabel.visibility = if (pin.wishlist) View.VISIBLE else View.GONE
                holder.wishlistLabel.text = if (pin.wishlist) context.getString(R.string.wishlist_pin) else ""

                // The last row has no divider: with 3 items the row at index 2 is last, and with
                // an empty list every index counts as last.
                val isLast = index >= ((this.pin as ObservableList<*>).items.size - 1)
                holder.dividerLine.visibility = if (isLast) View.GONE else View.VISIBLE

                holder.selectButton.setOnClickListener(
                    ActionClickListener(15, sheet as Function1<*, *>, pin)
                )

                holder.expandButton.visibility = if (NestedPinAdapter.expanded) View.GONE else View.VISIBLE

                // Every bind closes the row's swipe layout without animation, so a row never
                // appears half-swiped.
                holder.swipeLayout.close(false)

                holder.expandButton.setOnClickListener(
                    ViewClickListener(holder, 13)
                )

                // Only with swiping enabled can the row be dragged open, and only then does the
                // delete button get a click listener.
                if (expanded) {
                    holder.swipeLayout.setLockDrag(false)
                    holder.deleteButton.setOnClickListener(
                        PinActionClickListener(context, pin, holder, 1)
                    )
                } else {
                    holder.swipeLayout.setLockDrag(true)
                }
            }
        }
    }
}
