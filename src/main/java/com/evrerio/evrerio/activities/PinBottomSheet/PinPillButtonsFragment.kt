package com.evrerio.evrerio.activities.PinBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.pin.listeners.PinPillButtonsUpdate
import com.evrerio.evrerio.activities.social.SocialActivity
import com.evrerio.evrerio.dataclasses.Pin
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

    /** The rows, one LinearLayout each, under a message line. */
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

        init {
            root.addView(messageText)
            listOf(visitedRow, detailsRow, wishlistRow, wishlistDetailsRow, notVisitedRow, notVisitedDetailsRow,
                visitedDetailsRow, detailsButtonRow, discoverRow, actionsRow, homeRow).forEach(root::addView)
        }

        private fun row(context: android.content.Context) =
            LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Rows(requireContext())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    fun refresh() {
        if (view == null) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = PinPillButtonsUpdate(this, null) as suspend CoroutineScope.() -> Unit)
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
