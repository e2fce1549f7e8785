/*
 * Drives a pin bottom sheet by reacting to BottomSheetBehavior state changes, switching between
 * sheet types, and filling the shared ScrollDetailBinding from two pin fields, pin and allPin.
 * Callers must set binding, behavior, context and the child fragments first; most methods quietly
 * return while any of these is null. Pin data arrives through onPinChanged and onAllPinChanged,
 * which update the child fragments and then call loadPinDetails and showAllDescription to fill the
 * header and description. setSheetType stores the previous type in pendingType, and onBackPressed
 * uses it to step back before collapsing and finally dismissing.
 */
package app.pin.listeners

import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.callbacks.CallbackAdapter
import app.listeners.UserManager
import app.map.DimensionUtils
import app.photos.ActionClickListener
import app.sync.firestore.DataManager
import app.sync.firestore.SyncedDocument
import app.ui.binding.ScrollDetailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinPillButtonsFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinBottomSheetType
import flags.FlagResolver
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback as SheetStateCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinDetailsBottomSheet : SheetStateCallback() {

    var placeId: String? = null
    var binding: ScrollDetailBinding? = null
    var behavior: BottomSheetBehavior<*>? = null
    var context: FragmentActivity? = null
    @JvmField var sheetType = PinBottomSheetType.DETAILS
    /**
     * Read by showAllDescription to choose between the full and the truncated description and the
     * matching show-more or show-less label.
     */
    var expanded = false
    /**
     * The type to return to on back; set by setSheetType and cleared once used, or by callers that
     * must not allow a step back.
     */
    var pendingType: PinBottomSheetType? = null
    /**
     * Becomes true when onAllPinChanged runs, even with a null pin, so setSheetType can tell
     * "still loading" from "loaded as null"; dismiss resets it.
     */
    var allPinLoaded = false

    var user: UserManager? = null
    var pin: Pin? = null
    var allPin: Pin? = null
    var photoRequest: SyncedDocument? = null

    var detailsRequest: SyncedDocument? = null
    var pillButtonsFragment: PinPillButtonsFragment? = null
    var photosFragment: PinPhotosFragment? = null
    var tripsFragment: PinTripsFragment? = null
    var placesFragment: PinPlacesFragment? = null

    var hostFragment: Fragment? = null

    /**
     * Returns true when the back press was consumed, stepping through three levels in order:
     * previous sheet type, then collapse, then dismiss; false lets the host handle it.
     */
    fun onBackPressed(): Boolean {
        Log.i("PinDetailsBottomSheet", "BACK PRESSED")
        val sheet = behavior ?: return false

        // When expanded over a previous sheet type, go back to that type first.
        if (pendingType != null && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            setSheetType(pendingType!!)
            pendingType = null
            return true
        }

        // Checked after the pendingType branch, so an expanded sheet with a remembered type
        // switches type rather than collapsing.
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
            binding?.scrollView?.scrollTo(0, 0)
            return true
        }

        // A dismissed sheet has a peek height of 0, so it no longer counts as collapsed and back
        // presses fall through to the host.
        if (isCollapsed) {
            dismiss()
            return true
        }

        return false
    }

    /**
     * True only for a sheet that is visibly peeking; STATE_COLLAPSED with peekHeight 0 is how
     * dismiss hides the sheet.
     */
    val isCollapsed: Boolean
        get() {
            val sheet = behavior
            return sheet != null && sheet.state == BottomSheetBehavior.STATE_COLLAPSED && sheet.peekHeight > 0
        }

    /**
     * Hides the sheet by collapsing it to a zero peek height rather than removing it, then stops
     * both synced document listeners and drops the loaded pins.
     */
    fun dismiss() {
        Log.i("PinDetailsBottomSheet", "Dismiss ${hostFragment != null}")
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior?.peekHeight = 0

        detailsRequest?.reset()

        photoRequest?.reset()
        // The photo manager is cleared and then detached, so the photos fragment holds no data
        // from the dismissed pin.
        photosFragment?.photoManager?.clear()
        photosFragment?.photoManager = null

        pin = null
        allPin = null
        // Resetting this means a later switch to case 0 shows the progress bar again instead of
        // the load-error toast.
        allPinLoaded = false
    }

    /**
     * Only collapsed, half-expanded and expanded change the layout; dragging, settling and hidden
     * leave it as it was.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val b = binding ?: return
        val aspectImage = b.aspectImage
        val footerLayout = b.footerLayout

        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                aspectImage.visibility = View.GONE
                // The changed params are assigned back to the view so the new top margin is
                // applied.
                val lp = footerLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0, DimensionUtils.dpToPx(6), 0, 0)
                footerLayout.layoutParams = lp
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                aspectImage.visibility = View.VISIBLE
                val lp = footerLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0, DimensionUtils.dpToPx(2), 0, 0)
                footerLayout.layoutParams = lp
            }
        }
        Log.i("PinDetailsBottomSheet", "STATE CHANGED $newState")
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    /**
     * The old type is saved before any null checks, so even when a fragment or the binding is
     * missing, sheetType and pendingType change while the views stay as they were.
     */
    fun setSheetType(newType: PinBottomSheetType) {
        // Remember the previous type so the back button can return to it.
        pendingType = sheetType

        sheetType = newType
        val pillButtons = pillButtonsFragment ?: return
        val places = placesFragment ?: return
        val b = binding ?: return
        val bh = behavior ?: return
        val ctx = context ?: return

        // The pill buttons and places fragment receive the new type before any content is
        // reloaded, so their state matches the type used below.
        pillButtons.sheetType = newType
        pillButtons.refresh()

        places.applySheetType(sheetType)

        val progressBar = b.progressBar

        // Branches on the enum ordinal; case 0 is the one logged as DISCOVER and case 1 the one
        // logged as DETAILS, and other ordinals only reach the expand step.
        when (sheetType.ordinal) {
            0 -> {
                if (allPin != null) {
                    onAllPinChanged(allPin!!)
                } else {
                    Log.i("PinDetailsBottomSheet", "DISCOVER Showing pBar")
                    progressBar.visibility = View.VISIBLE
                    // allPin finished loading as null. The error is shown, the sheet reset to
                    // DETAILS and dismissed. pendingType is cleared after the nested call, because that
                    // call stores the current type into it.
                    if (allPinLoaded) {
                        Toast.makeText(ctx, ctx.getString(R.string.pin_data_error), Toast.LENGTH_LONG).show()
                        setSheetType(PinBottomSheetType.DETAILS)
                        dismiss()
                        pendingType = null
                        return
                    }
                }
            }

            1 -> {
                if (pin != null) {
                    onPinChanged(pin!!)
                } else {
                    Log.i("PinDetailsBottomSheet", "DETAILS Showing pBar")
                    progressBar.visibility = View.VISIBLE
                }
            }

            3 -> {
                if (allPin != null) {
                    onAllPinChanged(allPin!!)
                } else {
                    Toast.makeText(ctx, ctx.getString(R.string.pin_data_error), Toast.LENGTH_LONG).show()
                }
            }

            else -> {}
        }

        // Every type change that passes the checks above ends expanded, except a failed DISCOVER load.
        bh.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Fills the description for the allPin and does nothing on the DETAILS type; it must run after
     * loadPinDetails, which hides labelFour and labelTwo and writes the full text that this method
     * may replace.
     */
    fun showAllDescription() {
        Log.i("PinDetailsBottomSheet", "ALLPINDESC $sheetType")
        if (sheetType == PinBottomSheetType.DETAILS) return

        val allPin = allPin ?: return
        val description = allPin.GetDescription()
        val b = binding ?: return
        val ctx = context ?: return

        var text = description.content ?: ""
        // The full HTML is parsed from the untruncated text before the cut below, so the expanded
        // view always shows the whole description.
        val htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)

        // Cuts the raw text, not the parsed result: a 350-character content keeps its first 200
        // characters and gets an ellipsis appended; a 200-character one is kept whole but still
        // gets the ellipsis.
        if (text.length > 200) {
            text = text.substring(0, 200)
        }

        val minimalHtml = Html.fromHtml("$text…", Html.FROM_HTML_MODE_COMPACT)

        val attr = description.attr
        val hasCredit = attr != null && attr.isNotEmpty()
        val attributionView = b.labelTwo
        if (!hasCredit) {
            attributionView.visibility = View.GONE
            attributionView.setOnClickListener(null)
            attributionView.setOnClickListener(IndexedClickListener(0))
        } else {
            attributionView.visibility = View.VISIBLE
            attributionView.text = "— " + description.attr
            attributionView.setOnClickListener(ActionClickListener(1, ctx, description))
        }

        val content = description.content
        val contentLength = content?.length ?: 0
        val labelFour = b.labelFour
        // Descriptions shorter than 200 characters get no toggle, and labelThree keeps the text
        // that loadPinDetails already wrote.
        if (contentLength < 200) {
            labelFour.visibility = View.GONE
            return
        }

        labelFour.visibility = View.VISIBLE
        labelFour.text = ctx.getString(if (expanded) R.string.show_less else R.string.show_more)

        Log.i("PinDetailsBottomSheet", "HERE ALL")
        val displayHtml = if (expanded) htmlText else minimalHtml
        b.labelThree.text = displayHtml

        labelFour.setOnClickListener(BottomSheetClickListener(this, 0))
    }

    /**
     * Stores the new allPin, pushes it to the places and pill fragments, and fills the header when
     * the sheet shows DISCOVER or HOME.
     */
    fun onAllPinChanged(newPin: Pin?) {
        Log.i("PinDetailsBottomSheet", "All Pin Change")
        this.allPin = newPin
        // Set before the null check, so a null result still counts as loaded.
        allPinLoaded = true

        if (newPin != null) {
            Log.i("PinDetailsBottomSheet", "All pin not null")

            val places = placesFragment
            if (places != null) {
                places.discoverPin = newPin
                if (places.sheetType == PinBottomSheetType.DISCOVER) {
                    // The details loader runs in the places fragment's lifecycleScope, so it is
                    // cancelled when that fragment's lifecycle ends.
                    places.lifecycleScope.launch(block = PinPlacesDetailsLoader(places, null) as suspend CoroutineScope.() -> Unit)
                    if (places.visible) {
                        Log.i(places.logTag, "onAllPin: setting discover marker")
                        places.showDiscoverPin()
                    }
                }
            }

            pillButtonsFragment?.let { pillButtons ->
                pillButtons.globalPin = newPin
                pillButtons.refreshPills()
            }

            if (
                sheetType == PinBottomSheetType.DISCOVER ||
                sheetType == PinBottomSheetType.HOME
            ) {

                // loadPinDetails has to run first, since it resets the description views that
                // showAllDescription then adjusts.
                loadPinDetails(newPin)
                showAllDescription()
            }
        }

        // This runs even for a null pin, so the progress bar set by setSheetType is always cleared
        // for these two types.
        if (sheetType == PinBottomSheetType.DISCOVER ||
            sheetType == PinBottomSheetType.HOME) {
            binding?.let { b ->
                b.progressBar.visibility = View.GONE
                b.fragmentOne.visibility = View.GONE
                b.fragmentTwo.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the new pin, brings the places, trips and photos fragments onto it, and hides the
     * progress bar when the sheet shows DETAILS.
     */
    fun onPinChanged(newPin: Pin?) {

        Log.i("PinDetailsBottomSheet", "On Pin Change")
        this.pin = newPin
        if (newPin != null) {
            Log.i("PinDetailsBottomSheet", "Pin Nut Null $sheetType")

            placesFragment?.let { places ->
                if (places.pin == null) {
                    places.mapFragment.getMapAsync(places)
                }

                // Listen to the place document when the pin belongs to another place.
                if (newPin.placeID != places.pin?.placeID) {
                    // Without a session or a pin count manager the rest of the places block is
                    // skipped, so places.pin keeps its old value.
                    val session = places.session ?: return@let
                    val countMgr = session.pinCountManager ?: return@let
                    val path = "place" + newPin.placeID
                    places.mapManager = DataManager<Pin>(
                        Pin::class.java,
                        countMgr,
                        path,
                        CallbackAdapter(newPin, 3)
                    )
                    places.showPlaces()
                }

                // Refresh the marker when a visible map switches to a pin of another place.
                places.pin?.let { currentPin ->
                    if (places.visible && newPin.placeID != currentPin.placeID) {
                        places.pin = newPin
                        places.showParentPin()
                    }
                }

                // Assigned after both placeID comparisons, which need the previous pin to detect a
                // change of place.
                places.pin = newPin

                if (places.sheetType == PinBottomSheetType.DETAILS) {
                    // The counts loader only runs while the places fragment is on DETAILS.
                    places.lifecycleScope.launch(block = PinPlacesCountsAdder(places, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            // The trips and photos sections list the sheet user's visits and pictures of the pin.
            tripsFragment?.takeIf { it.view != null }?.let { it.owner = user; it.pinId = newPin.placeID; it.updateContent() }
            photosFragment?.takeIf { it.view != null }?.let { it.userId = user?.userId; it.pinId = newPin.placeID; it.updateContent() }

            // On DISCOVER the header belongs to allPin, so this pin's title and description are
            // not written over it.
            if (sheetType != PinBottomSheetType.DISCOVER) {
                loadPinDetails(newPin)
            }
        }
        // Called even when the new pin is null, along with the current load state of allPin.
        pillButtonsFragment?.setPin(pin, allPinLoaded)

        Log.i("PinDetailsBottomSheet", "CHECK BINDING")
        val b = binding ?: return
        Log.i("PinDetailsBottomSheet", "BINDING")
        // Only DETAILS shows the two child fragment containers; onAllPinChanged hides them for
        // DISCOVER and HOME.
        if (sheetType == PinBottomSheetType.DETAILS) {
            Log.i("PinDetailsBottomSheet", "REMOVING PBAR")
            b.progressBar.visibility = View.GONE
            b.fragmentOne.visibility = View.VISIBLE
            b.fragmentTwo.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the header (title, country, flag, description) from one pin and starts its image load.
     */
    fun loadPinDetails(p: Pin) {
        Log.i("PinDetailsBottomSheet", "Data for Pin, $p")
        // The image request starts before the binding checks; the callback looks up the binding
        // only when it runs.
        p.getPinImageInternal(PinDetailsBottomSheet_PinImageCallback(this, 1))

        Log.i("PinDetailsBottomSheet", "LOAD PIN TEXTS $sheetType")
        val b = binding ?: return
        val bh = behavior ?: return
        val ctx = context ?: return

        Log.i("PinDetailsBottomSheet", " Got stuff " + p.title + " " + p + " ")

        // A pin reached from another sheet type gets a formatted title; otherwise the plain pin
        // title is shown.
        val title: String? = if (pendingType != null) {
            when {
                sheetType == PinBottomSheetType.DISCOVER -> {
                    ctx.getString(R.string.add_pin_to_trip_sheet_title, p.title)
                }
                bh.state == BottomSheetBehavior.STATE_EXPANDED -> {
                    // Compares the sheet's user with the session's user to choose between two
                    // formatted titles.
                    val ownerId = user?.userId
                    val userId = PTGlobal.instance?.session?.userId
                    if (ownerId != userId) {
                        ctx.getString(2131886663, p.title)
                    } else {
                        ctx.getString(2131886474, p.title)
                    }
                }
                else -> p.title
            }
        } else {
            p.title
        }
        b.titleView.text = title

        val description = p.GetDescription()
        val text = description.content ?: ""

        Log.i("PinDetailsBottomSheet", "HERE PIN")

        // Newlines become <br> because HTML parsing treats raw newlines as ordinary whitespace.
        val htmlText = Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
        b.labelThree.text = htmlText
        b.labelOne.text = p.countryName

        // A null content counts as empty here too, so the whole section is hidden.
        b.sectionLayout.visibility = if (text == "") View.GONE else View.VISIBLE
        // Both labels start hidden; showAllDescription shows them again when the allPin
        // description needs them.
        b.labelFour.visibility = View.GONE
        b.labelTwo.visibility = View.GONE

        val mapFlagId = FlagResolver.resolve(ctx, p.iso)
        val imageView = b.imageView
        // A result of 0 means no flag was found; INVISIBLE keeps the icon's space so the row
        // layout does not shift.
        if (mapFlagId != 0) {
            imageView.setImageResource(mapFlagId)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }

}
