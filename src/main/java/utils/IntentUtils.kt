package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.listeners.UserManager
import app.map.ActionDispatcher
import app.sync.firestore.SyncedDocument
import com.google.firebase.firestore.FirebaseFirestore
import app.pin.listeners.PinDetailsBottomSheet
import app.ui.mapsettings.FirestoreLocations
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinPillButtonsFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import app.ui.binding.ScrollDetailBinding
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.social.SocialActivity
import com.evrerio.evrerio.activities.sydenia.SydeNia3
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinBottomSheetType
import com.evrerio.evrerio.dataclasses.PinType
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Navigation helpers: web pages, other users' profiles, the add-pin and visit screens, the place sheet. */
object IntentUtils {
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The app's web page. */
    @JvmStatic
    fun openLink(context: Context) = openUrl(context, "https://mapsjournal.example/")

    @JvmStatic
    fun goBack(activity: Activity) = activity.finish()

    /** Another user's profile and map (SocialActivity reads the extra "uid"). */
    @JvmStatic
    fun openProfile(context: Context, uid: String?) {
        context.startActivity(Intent(context, SocialActivity::class.java).putExtra("uid", uid))
    }

    /**
     * The pin search and add screen; a HOME pin type opens it in home mode. Places are added to a
     * pin on SydeNiaActivity, which reads the type ("managerType") and the pin ("parentPin").
     */
    @JvmStatic
    fun openAddPin(context: Context, pin: Pin?, type: PinType) {
        if (type == PinType.PLACE) {
            context.startActivity(Intent(context, SydeNiaActivity::class.java).putExtra("managerType", type).putExtra("parentPin", pin))
            return
        }
        context.startActivity(Intent(context, SydeNia3::class.java).putExtra("home_mode", type == PinType.HOME))
    }

    /** One visit of a place (AddVisitActivity reads "placeID" and "visitId"). */
    @JvmStatic
    fun openVisit(context: Context, placeID: String?, visitId: String?) {
        context.startActivity(Intent(context, AddVisitActivity::class.java).putExtra("placeID", placeID).putExtra("visitId", visitId))
    }

    /**
     * Shows a place in the bottom sheet of the calling screen: the sheet (PTGlobal.listenerHolder)
     * takes the place, its views and the user whose pins are shown, then opens on the given type.
     * Kotlin callers may name the later arguments; the last one is the caller's default mask.
     */
    @JvmStatic
    fun openPlaceSheet(
        context: FragmentActivity, placeID: String?, layout: View?, binding: ScrollDetailBinding?,
        behavior: BottomSheetBehavior<*>?, type: PinBottomSheetType? = null, appState: UserManager? = null,
        viewingOtherUser: Boolean = false, pin: Pin? = null, expand: Boolean = false, host: Any? = null, mask: Int = 0
    ) {
        val global = PTGlobal.instance ?: return
        val sheet = global.listenerHolder ?: PinDetailsBottomSheet().also { global.listenerHolder = it }
        val user = appState ?: global.session
        sheet.context = context
        sheet.placeId = placeID
        sheet.binding = binding
        sheet.behavior = behavior
        sheet.user = user
        sheet.expanded = expand
        sheet.pin = pin ?: placeID?.let { user?.pinManager?.findById(it) as Pin? }
        // The sheet follows the user's pin document: a change binds it again, its removal closes a DETAILS sheet.
        sheet.detailsRequest?.reset()
        sheet.detailsRequest = if (sheet.pin == null || user == null) null else SyncedDocument(Pin::class.java,
            FirebaseFirestore.getInstance().collection("gLocations").document(user.userId).collection("pins").document(placeID!!), true, "PinDetailsRequest")
            .also { it.addListener("PinDetailsBottomSheet", ActionDispatcher(2, sheet, type ?: PinBottomSheetType.DETAILS)) }
        // The sheet's parts go into its containers once per screen: trips and photos (shown for
        // the user's own pin), the places map and the pill buttons.
        if (binding != null && sheet.placesFragment?.activity !== context) {
            sheet.tripsFragment = PinTripsFragment(); sheet.photosFragment = PinPhotosFragment()
            sheet.placesFragment = PinPlacesFragment(); sheet.pillButtonsFragment = PinPillButtonsFragment()
            context.supportFragmentManager.beginTransaction().replace(binding.fragmentOne.id, sheet.tripsFragment!!)
                .replace(binding.fragmentTwo.id, sheet.photosFragment!!).replace(binding.fragmentThree.id, sheet.placesFragment!!)
                .replace(binding.fragmentFour.id, sheet.pillButtonsFragment!!).commitNow()
        }
        // The place-wide pin (its description, for DISCOVER and HOME) comes from allLocations.
        sheet.allPin = null
        sheet.allPinLoaded = false
        // The pill buttons start from this place too, not from the sheet's previous one.
        sheet.pillButtonsFragment?.let { it.globalPin = null; it.pin = sheet.pin }
        // So does the places map: no previous discover pin, and the new pin with its places before setSheetType draws it.
        sheet.placesFragment?.let { it.discoverPin = null; sheet.onPinChanged(sheet.pin) }
        placeID?.let { id -> FirestoreLocations.fetchAllLocations(id) { p: Any? -> if (sheet.placeId == id) sheet.onAllPinChanged(p as Pin?); Unit } }
        layout?.visibility = View.VISIBLE
        sheet.setSheetType(type ?: PinBottomSheetType.DETAILS)
    }
}
