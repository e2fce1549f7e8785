package com.evrerio.evrerio.activities.PinBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.map.StateChangeHandler
import app.listeners.TaskCompleteListener
import app.sydenia.view.PinLambda
import com.google.android.gms.tasks.OnCompleteListener
import app.pin.listeners.PinPillButtonsUpdate
import app.pin.listeners.PinPlacesClickListener
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.customization.PinCustomizationActivity
import com.evrerio.evrerio.activities.social.SocialActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinField
import com.evrerio.evrerio.dataclasses.PinBottomSheetType

/**
 * The rows of pill buttons of the pin-details sheet. Which rows show is worked out by
 * PinPillButtonsUpdate from the sheet type and the user's own pin for the place.
 */
class PinPillButtonsFragment : Fragment() {
    @JvmField val logTag = "PinPillButtonsFragment"
    @JvmField var sheetType: PinBottomSheetType = PinBottomSheetType.DETAILS
    /** The place as everybody sees it (allLocations). */
    @JvmField var globalPin: Pin? = null
    /** The pin shown in the sheet. */
    @JvmField var pin: Pin? = null
    /** The place lookup has finished (globalPin stays null when it found nothing). */
    @JvmField var pinChanged = false
    lateinit var binding: Rows

    /** The rows, one LinearLayout each, under a message line; each row holds its buttons. */
    class Rows(context: android.content.Context) {
        @JvmField val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        @JvmField val messageText = TextView(context)
        @JvmField val visitedRow = row(context)
        @JvmField val detailsRow = row(context)
        @JvmField val wishlistRow = row(context)
        @JvmField val wishlistDetailsRow = row(context)
        @JvmField val notVisitedRow = row(context)
        @JvmField val notVisitedDetailsRow = row(context)
        @JvmField val visitedDetailsRow = row(context)
        @JvmField val detailsButtonRow = row(context)
        @JvmField val discoverRow = row(context)
        @JvmField val actionsRow = row(context)
        @JvmField val homeRow = row(context)

        @JvmField val visitedButton = button(visitedRow, R.id.addedButton, R.string.visited)
        @JvmField val wishlistButton = button(wishlistRow, R.id.wishlistedButton, R.string.wishlist_pin)
        @JvmField val markVisitedButton = button(wishlistDetailsRow, R.id.markVisitedButton, R.string.mark_as_visited_text)
        @JvmField val addVisitedButton = button(notVisitedRow, R.id.addVisitedButton, R.string.pill_add_visited)
        @JvmField val addWishlistedButton = button(notVisitedDetailsRow, R.id.addWishlistedButton, R.string.pill_add_wishlist)
        @JvmField val addPlaceButton = button(visitedDetailsRow, R.id.addPlaceButton, R.string.pill_add_place)
        @JvmField val customizeButton = button(detailsRow, R.id.editButton, R.string.customize_text)
        @JvmField val discoverButton = button(detailsButtonRow, R.id.discoverButton, R.string.discover_pin)
        @JvmField val viewMyPinButton = button(discoverRow, R.id.viewMyPinButton, R.string.pin_pill_details)
        @JvmField val moveToWishlistButton = button(actionsRow, R.id.moveToWishlistButton, R.string.pill_move_to_wishlist)
        @JvmField val removeButton = button(actionsRow, R.id.btnRemove, R.string.connection_remove)

        init {
            root.addView(messageText)
            listOf(visitedRow, detailsRow, wishlistRow, wishlistDetailsRow, notVisitedRow, notVisitedDetailsRow,
                visitedDetailsRow, detailsButtonRow, discoverRow, actionsRow, homeRow).forEach(root::addView)
        }

        private fun row(context: android.content.Context) =
            LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

        private fun button(row: LinearLayout, id: Int, text: Int) =
            Button(row.context).apply { this.id = id; setText(text); row.addView(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Rows(requireContext())
        binding.visitedButton.setOnClickListener { setWishlist(true) }
        binding.moveToWishlistButton.setOnClickListener { setWishlist(true) }
        binding.wishlistButton.setOnClickListener { setWishlist(false) }
        binding.markVisitedButton.setOnClickListener { setWishlist(false) }
        binding.addVisitedButton.setOnClickListener { addPin(false) }
        binding.addWishlistedButton.setOnClickListener { addPin(true) }
        binding.addPlaceButton.setOnClickListener { v -> PTGlobal.instance?.listenerHolder?.placesFragment?.let { PinPlacesClickListener(it, 0).onClick(v) } }
        binding.customizeButton.setOnClickListener {
            startActivity(Intent(requireContext(), PinCustomizationActivity::class.java).putExtra("placeID", shownPin()?.placeID))
        }
        binding.discoverButton.setOnClickListener { PTGlobal.instance?.listenerHolder?.setSheetType(PinBottomSheetType.DISCOVER) }
        binding.viewMyPinButton.setOnClickListener { PTGlobal.instance?.listenerHolder?.setSheetType(PinBottomSheetType.DETAILS) }
        binding.removeButton.setOnClickListener { removePin() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The rows follow the user's pins: a pin added, moved or removed refreshes them.
        PTGlobal.instance?.session?.pinManager?.addListener(logTag, StateChangeHandler(this, 3))
        refresh()
    }

    override fun onPause() {
        super.onPause()
        PTGlobal.instance?.session?.pinManager?.removeListener(logTag)
    }

    /** The shown place: the place-wide pin when it is loaded, else the sheet's pin. */
    private fun shownPin(): Pin? = globalPin ?: pin

    /** The user's own pin for the shown place. */
    private fun userPin(): Pin? = PTGlobal.instance?.session?.pinManager?.items?.find { it.placeID == shownPin()?.placeID }

    /** Adds the shown place to the user's pins, as visited or as a wish. */
    private fun addPin(wish: Boolean) {
        val place = shownPin() ?: return
        place.wishlist = wish
        PTGlobal.instance?.session?.pinManager?.addPin(place, place.placeID, PinLambda.ignoreErrorA)
    }

    /** Moves the user's pin for the place to the wishlist or to the visited places; only that field is written. */
    private fun setWishlist(wish: Boolean) {
        val own = userPin() ?: return
        val pinManager = PTGlobal.instance?.session?.pinManager ?: return
        pinManager.collectionRef.document(own._id).update(mapOf(PinField.wishlist.field to wish))
            .addOnCompleteListener(TaskCompleteListener(null, 0) as OnCompleteListener<Void>)
    }

    /** Asks, then removes the user's pin for the place. */
    private fun removePin() {
        val own = userPin() ?: return
        util.DialogUtils.showConfirmation(requireContext(), getString(R.string.remove_pin_confirmation, own.title, own.title),
            { PTGlobal.instance?.session?.pinManager?.removeById(own._id, null) }, null, null, 56)
    }

    fun refresh() {
        if (view == null) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = PinPillButtonsUpdate(this, null) as suspend CoroutineScope.() -> Unit)
        // Only a visited pin can move to the wishlist; a wish has "Mark as visited".
        binding.moveToWishlistButton.visibility = if (userPin()?.wishlist == false) View.VISIBLE else View.GONE
    }

    fun refreshPills() = refresh()

    fun setPin(newPin: Pin?, placeLoaded: Boolean) {
        pin = newPin
        pinChanged = placeLoaded
        refresh()
    }

    companion object {
        /** The sheet shows another user's pin (the social screen's map). */
        @JvmStatic
        fun isSessionMismatch(fragment: PinPillButtonsFragment): Boolean = fragment.activity is SocialActivity
    }
}
