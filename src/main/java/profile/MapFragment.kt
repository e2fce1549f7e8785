/*
 * Shows a Google Map of one user's pins: the signed-in session, or the secondary session when the
 * viewOnly argument is set. onCreateView builds the binding by hand, and onViewCreated picks the
 * session and requests the map asynchronously. onMapReady then wires the click listeners, builds a
 * PinMarkerManager over the pin, country and place managers, and registers on the profile manager.
 * applyProfile pushes the profile's style, grouping, flag and pin size settings into that marker
 * manager. Marker clicks open a place sheet for plain pins, using the social or tab activity's
 * bottom sheet holder depending on whose map is shown.
 */
package profile

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PointOfInterest
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.social.SocialActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.Profile
import app.map.MarkerManagerSpec
import app.map.PinMarkerManager
import app.map.StateChangeHandler
import app.ui.binding.ContentBinding
import app.ui.sheet.BaseSheetFragment
import app.listeners.UserManager
import utils.IntentUtils

/**
 * A fragment for displaying a Google Map with user's saved locations.
 */
class MapFragment : BaseSheetFragment(), GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPoiClickListener, GoogleMap.OnMapLongClickListener {

    /**
     * Also returned by tagName and used as the log tag throughout.
     */
    val logTag = "MapFragment"
    lateinit var binding: ContentBinding

    /**
     * Session whose data the map shows. It is set in onViewCreated and is null before that; while
     * it is null, onMapReady and onMarkerClick stop early.
     */
    var mapData: UserManager? = null
    /**
     * Grouping and flag settings are copied from the profile in applyProfile. groupPins is also
     * read once, when the marker manager is created.
     */
    var groupPins = false
    var flags = false

    override fun tagName(): String = logTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the layout root must be a FrameLayout, because it is cast to
        // one below.
        val view = inflater.inflate(R.layout.content, null, false)
        // i always holds the id being looked up, so when a check fails the nested ifs fall through
        // with i still set to the missing view's id.
        var i = R.id.fill_bottom_sheet
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
        if (constraintLayout != null) {
            i = R.id.first_image
            val imageView = ViewBindings.findChildViewById<TextView>(view, i)
            if (imageView != null) {
                i = R.id.fragment_map
                val findChildViewById = ViewBindings.findChildViewById<View>(view, i)
                if (findChildViewById != null) {
                    i = 2131296584
                    val findChildViewById2 = ViewBindings.findChildViewById<View>(view, i)
                    if (findChildViewById2 != null) {
                        i = R.id.fragment_view
                        val fragmentContainerView = ViewBindings.findChildViewById<FragmentContainerView>(view, i)
                        if (fragmentContainerView != null) {
                            i = R.id.image_menu
                            val imageView2 = ViewBindings.findChildViewById<ImageView>(view, i)
                            if (imageView2 != null) {
                                i = R.id.image_rate
                                val imageView3 = ViewBindings.findChildViewById<ImageView>(view, i)
                                if (imageView3 != null) {
                                    i = R.id.text_place_title
                                    val textView = ViewBindings.findChildViewById<TextView>(view, i)
                                    if (textView != null) {
                                        i = R.id.text_place_type
                                        val textView2 = ViewBindings.findChildViewById<TextView>(view, i)
                                        if (textView2 != null) {
                                            binding =
                                                ContentBinding(
                                                    view as FrameLayout,
                                                    constraintLayout,
                                                    imageView,
                                                    findChildViewById,
                                                    findChildViewById2,
                                                    fragmentContainerView,
                                                    imageView2,
                                                    imageView3,
                                                    textView,
                                                    textView2
                                                )
                                            return binding.frameRoot
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent, so the message names the first view that
        // was not found.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isViewOnly = arguments?.getBoolean("viewOnly") ?: false
        val data = if (isViewOnly) {
            // Without the chosen session the method returns before the map is requested or any
            // click listener is set.
            PTGlobal.instance?.secondarySession ?: return
        } else {
            PTGlobal.instance?.session ?: return
        }
        this.mapData = data

        // The map child must be a SupportMapFragment; getMapAsync later calls back into onMapReady
        // on this fragment.
        val fragment = childFragmentManager.findFragmentById(binding.fragmentView.id) as SupportMapFragment
        fragment.getMapAsync(this)

        // The first image is shown only on the signed-in user's own map.
        if (isOtherUser()) {
            binding.firstImage.visibility = View.GONE
        } else {
            binding.firstImage.visibility = View.VISIBLE
        }
        binding.firstImage.setOnClickListener(HomeClickListener(this, 0))
        binding.secondImage.setOnClickListener(HomeClickListener(this, 1))
        binding.titleView.setOnClickListener(HomeClickListener(this, 2))
    }

    /**
     * Compares the shown session's user id with the signed-in session's. Two nulls count as the
     * same user, while a null mapData against a signed-in session counts as another user.
     */
    fun isOtherUser(): Boolean {
        val target = mapData?.userId
        val current = PTGlobal.instance?.session?.userId
        return target != current
    }

    /**
     * Any tap on the map outside a marker calls dismiss on the shared listener holder.
     */
    override fun onMapClick(latLng: LatLng) {
        PTGlobal.instance?.listenerHolder?.dismiss()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        val startMap = requireMap()
        // Start view is latitude 30, longitude 0 at zoom 0, the widest zoom.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(30.0, 0.0), 0.0f)
        // Animates the camera to its start over 100 ms
        try {
            startMap.animateCamera(cameraUpdate, 100, null)
        } catch (e: RemoteException) {
            // A RemoteException is rethrown unchecked, which ends this callback.
            throw RuntimeException(e)
        }

        // With no session the camera still moves, but no listeners, markers or profile listener
        // are set up.
        val mapDataLocal = mapData ?: return

        Log.i(logTag, "setupMap")
        Log.i(logTag, "setupMap: SETUP")
        requireMap().setOnMapClickListener(this)
        requireMap().setOnPoiClickListener(this)
        requireMap().setOnMarkerClickListener(this)
        requireMap().setOnMapLongClickListener(this)

        // Turns off the map toolbar
        requireMap().uiSettings.isMapToolbarEnabled = false

        val activity = requireActivity()
        val markerMap = requireMap()
        val currentUserId = PTGlobal.instance?.session?.userId
        val userId = mapDataLocal.userId
        // True when the map shows another user's data; passed to PinMarkerManager.
        val mManagers = userId != currentUserId
        // One spec per data source: pinManager, subPinManager and pinCountManager. The country
        // spec has both numbers at zero and all three flags off, unlike the other two.
        val managerSpecs = listOf(
            MarkerManagerSpec("pinMM", mapDataLocal.pinManager, 3.5, 0.0, true, true, true),
            MarkerManagerSpec("countryMM", mapDataLocal.subPinManager, 0.0, 0.0, false, false, false),
            MarkerManagerSpec("placeMM", mapDataLocal.pinCountManager, 10.0, 10.0, true, true, true)
        )

        // Grouping starts from the current groupPins value; applyProfile updates it later.
        markerManager = PinMarkerManager(activity, markerMap, mapDataLocal, mManagers, managerSpecs, groupPins, false, 3.5)

        Log.i(logTag, "USERID $userId")

        mapDataLocal.profileManager.addListener("mapFragment", StateChangeHandler(this, 10))

        val zoomMap = requireMap()
        val minZoom = zoomMap.minZoomLevel
        Log.i(logTag, "MIN ZOOM " + minZoom)
    }

    /**
     * Applies the map style, copies the grouping, flag and pin size settings into the marker manager
     * and refreshes the affected markers.
     */
    override fun applyProfile(profile: Profile) {
        super.applyProfile(profile)
        // Nothing is drawn while the fragment has no view, as the map and binding belong to it.
        if (view == null) return
        this.groupPins = profile.groupPins
        this.flags = profile.flags
        val pinSizeV = profile.pinSize
        requireMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(binding.frameRoot.context, profile.mapStyle.getJSONResource()))

        val groupingManager = requireMarkerManager()
        // Grouping is set and visibility refreshed on every call, even when the value is
        // unchanged.
        groupingManager.grouped = groupPins
        groupingManager.refreshVisibility()

        val flagManager = requireMarkerManager()
        // Icons are rebuilt only when the flag setting actually changes, since this walks every
        // marker.
        if (flagManager.showFlags != flags) {
            flagManager.showFlags = flags
            Log.d(flagManager.tag, "Updating Flags for " + flagManager.markers.size + " markers")
            for (entry in flagManager.markers.entries) {
                flagManager.applyMarkerIcon(entry.value as Marker)
            }
        }

        val sizeManager = requireMarkerManager()
        // Pin size, by contrast, is reapplied to every pin of every spec's manager on each call,
        // whether or not it changed.
        sizeManager.pinSizePercent = pinSizeV
        for (spec in sizeManager.managerSpecs) {
            for (specPin in spec.manager.items) {
                sizeManager.updateMarker(specPin as Pin, spec)
            }
        }
    }

    companion object {
        const val MODE = 0
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false leaves the click to the map's default handling.
        val mapDataLocal = mapData ?: return false
        // Every clicked marker must carry a Pin as its tag; any other tag fails the cast.
        val pin = marker.tag as Pin

        try {
            marker.showInfoWindow()
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
        // Centers the camera on the pin without changing the zoom.
        requireMap().moveCamera(CameraUpdateFactory.newLatLng(LatLng(pin.lat, pin.long)))

        Log.i(logTag, "Marker Click " + isOtherUser())

        // On another user's map the sheet opens in the social activity's holder; on the own map it
        // opens in the tab activity's holder.
        val bottomHelper = (if (isOtherUser()) SocialActivity.bottomSheetHelper else TabActivity.bottomSheetHolder)
        if (pin.pinType == PinType.PIN) {
            val activity = requireActivity()
            val placeID = pin.placeID
            val isOtherUser = isOtherUser()
            val content = bottomHelper.getBottomSheetBinding()
            val constraintLayout = bottomHelper.getBottomSheetLayout()
            val bottomSheetBehavior = bottomHelper.getBottomSheetBehavior()
            IntentUtils.openPlaceSheet(
                activity, placeID, constraintLayout, content, bottomSheetBehavior, null,
                mapDataLocal, isOtherUser, null, false, null, 2848
            )
            // Returning true consumes the click, so the map's default behavior is skipped.
            return true
        } else {
            // Non-PIN markers only dismiss the listener holder, and the click is consumed even
            // when no holder exists.
            val listenerHolder = PTGlobal.instance?.listenerHolder ?: return true
            listenerHolder.dismiss()
            return true
        }
    }

    override fun onPoiClick(poi: PointOfInterest) {
        Log.i(logTag, "POI")
        Log.i(logTag, "POI CLICK " + poi.name)
    }

    override fun onMapLongClick(latLng: LatLng) {
        Log.i(logTag, "LONG")
        Log.i(logTag, "LONG CLICK " + latLng.latitude + ", " + latLng.longitude)
    }
}
