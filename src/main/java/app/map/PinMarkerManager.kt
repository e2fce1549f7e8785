/*
 * Keeps Google Map markers in step with several pin sources, each described by a MarkerManagerSpec
 * with zoom thresholds, grouping flags and exclusivity flags. Each spec's manager gets a listener,
 * and every camera move calls refreshVisibility, which adds all of a spec's items when it becomes
 * visible and removes them when it stops. The markers map links pin ids to map markers, and
 * addMarker, updateMarker and removeMarker change it under lock. Info-window clicks open or expand
 * the place sheet for pins and zoom in slightly for countries.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.RemoteException
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.Profile
import app.ui.bind.ContextHolder
import app.search.MarkerFactory
import app.listeners.UserManager
import utils.IntentUtils
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.round

class PinMarkerManager(
    val context: FragmentActivity,
    val map: GoogleMap,
    val appState: UserManager,
    val showInfoWindow: Boolean,
    specs: List<MarkerManagerSpec>,
    var grouped: Boolean,
    var showFlags: Boolean,
    val currentZoom: Double,
) : GoogleMap.OnInfoWindowClickListener {

    /**
     * shouldShow compares each spec against this list, so its contents and each spec's showing
     * flag decide exclusivity.
     */
    var managerSpecs: List<MarkerManagerSpec> = emptyList()
    val tag = "PTMarkerManager"
    /**
     * Keyed by pin._id, which updateMarker and removeMarker use for lookups.
     */
    var markers: LinkedHashMap<String?, Marker> = LinkedHashMap()
    val lock = ReentrantLock()
    val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * A percentage, 100 when no profile is loaded; it is divided by 100 for scale, so 150 becomes
     * 1.5.
     */
    var pinSizePercent: Int = (PTGlobal.instance?.session?.profileManager?.document as Profile?)?.pinSize ?: 100

    /**
     * The adapter and click listener are installed before setSpecs, so the first refresh already
     * creates markers with them in place.
     */
    init {
        map.setInfoWindowAdapter(ContextHolder(context))
        map.setOnInfoWindowClickListener(this)
        // The specs are checked again whenever the camera moves, as their zoom gates depend on it
        map.setOnCameraMoveListener { refreshVisibility() }
        setSpecs(specs)
    }

    /**
     * Acts only on changes: a spec whose showing flag already matches shouldShow is left alone.
     * shouldShow reads the other specs' showing flags, so a spec switched earlier in this loop can
     * change the result for later ones.
     */
    fun refreshVisibility() {
        for (spec in managerSpecs) {
            Log.d(tag, "SHOW == ${spec.name}: ${spec.showing}, ${shouldShow(spec)}")
            if (spec.showing && !shouldShow(spec)) {
                Log.d(tag, "SHOW == ${spec.name} DELETING")
                spec.showing = false
                for (item in spec.manager.items) {
                    removeMarker(item as Pin?)
                }
            } else if (!spec.showing && shouldShow(spec)) {
                Log.d(tag, "SHOW == ${spec.name} ADDING")
                spec.showing = true
                for (item in spec.manager.items) {
                    addMarker(item as Pin?, spec)
                }
            }
        }
    }
    /**
     * The listener key is fixed so that replaceSpecs can detach the same listener later.
     */
    fun setSpecs(_specs: List<MarkerManagerSpec>) {
        managerSpecs = _specs
        for (spec in _specs) {
            spec.manager.addListener("markerManager", ActionDispatcher(0, this, spec))
        }
        refreshVisibility()
    }
    /**
     * The zoom threshold follows the current grouping mode; for example, with grouped set, the
     * result is minZoomLevelWhenGrouping.
     */
    fun getSpecPriority(spec: MarkerManagerSpec): Double = if (grouped) spec.minZoomLevelWhenGrouping else spec.minZoomLevelWhenNotGrouping

    override fun onInfoWindowClick(marker: Marker) {
        Log.i(tag, "Info Window Click")
        analytics.logEvent("infoWindowClick", null)

        // The tag is cast to Pin, so a marker without a Pin tag throws here.
        val pin = marker.getTag() as Pin
        when (pin.pinType) {
            PinType.PIN -> {
                val ptGlobal = PTGlobal.instance
                // An expanded sheet is left as it is, a collapsed one is expanded, and any other
                // state opens the place sheet for this pin's placeID.
                if (TabActivity.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    return
                }
                else if (TabActivity.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    TabActivity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    IntentUtils.openPlaceSheet(
                        context,
                        pin.placeID,
                        TabActivity.bottomSheetLayout,
                        TabActivity.bottomSheetBinding,
                        TabActivity.bottomSheetBehavior,
                        appState = appState,
                        viewingOtherUser = showInfoWindow,
                    )
                }
            }
            PinType.COUNTRY -> {
                // Zooms to 0.1 above the zoom given to the constructor, not the live camera zoom;
                // for example, 4.0 becomes 4.1.
                val update = CameraUpdateFactory.zoomTo((currentZoom + 0.1).toFloat())
                map.moveCamera(update)
            }
            else -> {}
        }
    }

    fun addMarker(pin: Pin?, managerSpec: MarkerManagerSpec) {
        if (pin == null) {
            return
        }

        // The spec must pass the gate and already be marked showing, so items for a hidden spec
        // are skipped until refreshVisibility adds them.
        if (shouldShow(managerSpec) && managerSpec.showing) {
            lock.lock()
            val newMarker = MarkerFactory.addMarker(map, pin)
            // When the factory returns no marker, the map is left unchanged and the lock is
            // released before returning.
            if (newMarker == null) {
                lock.unlock()
                return
            }
            applyMarkerIcon(newMarker)
            markers[pin._id] = newMarker
            lock.unlock()
        }
    }

    fun updateMarker(pin: Pin?, managerSpec: MarkerManagerSpec) {
        if (pin == null) return

        // Only the grouping and zoom gate is checked here; a pin with no marker falls to
        // addMarker, which also requires spec.showing.
        if (!shouldShow(managerSpec)) {
            return
        }

        val marker = markers[pin._id]
        if (marker == null) {
            addMarker(pin, managerSpec)
            return
        }
        lock.lock()
        marker.setTag(pin)
        applyMarkerIcon(marker)
        // Wishlist pins are drawn at 70% opacity and all others at full opacity.
        val alpha = if (pin.wishlist) 0.7f else 1.0f
        try {
            marker.alpha = alpha
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
        lock.unlock()
    }

    fun removeMarker(pin: Pin?) {
        if (pin == null) {
            return
        }

        lock.lock()
        Log.d(tag, "REMOVE ${pin.name}, ${pin._id}")
        // An unknown id makes both steps no-ops.
        markers[pin._id]?.remove()
        markers.remove(pin._id)
        lock.unlock()
    }

    /**
     * Old listeners are detached and every marker is removed from the map before the new specs
     * register and refresh.
     */
    fun replaceSpecs(specs: List<MarkerManagerSpec>) {
        for (spec in managerSpecs) {
            spec.manager.removeListener("markerManager")
        }
        managerSpecs = emptyList()
        for ((_, marker) in markers) {
            marker.remove()
        }
        markers = LinkedHashMap()
        setSpecs(specs)
    }

    fun applyMarkerIcon(
        marker: Marker,
    ) {
        val pin = marker.getTag() as Pin
        // Flags are used only with showFlags on and for non-PLACE pins; if no flag drawable
        // exists, the code falls through to the coloured icon.
        if (showFlags && pin.pinType != PinType.PLACE) {
            val iso = pin.iso
            val scale = pinSizePercent.toFloat() / 100
            val flagName = "flag_" + iso.lowercase(Locale.ROOT)
            // The key includes the scale, so iso "FR" at 150% becomes "flag_fr_1.5" and different
            // sizes are cached separately.
            val cacheKey = flagName + "_" + scale
            val cache = MarkerFactory.iconCache
            var icon = cache[cacheKey] as BitmapDescriptor?
            if (icon == null) {
                val identifier = context.resources.getIdentifier(flagName, "drawable", context.packageName)
                // getIdentifier returns 0 when there is no such drawable; nothing is cached then,
                // so the lookup repeats on every call.
                if (identifier == 0) {
                    icon = null
                } else {
                    val bitmap = BitmapFactory.decodeResource(context.resources, identifier)
                    // Square side is 16dp times scale, rounded; if 16dp is 48px, a scale of 1.5
                    // gives 72px.
                    val size = round(DimensionUtils.dpToPx(16) * scale).toInt()
                    icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, size, size, false))
                    cache[cacheKey] = icon
                }
            }
            if (icon != null) {
                marker.setIcon(icon)
                return
            }
        }

        Log.i(tag, "setting ${pin.name} to ${pin.color}")

        marker.setIcon(
            MarkerFactory.markerIcon(
                context,
                pin.color,
                pinSizePercent.toFloat() / 100,
                pin.pinType == PinType.PLACE
            )
        )
    }

    /**
     * Three gates apply in order: the spec must be enabled for the current grouping mode, its
     * threshold must not exceed the camera zoom, and then exclusivity is checked against the other
     * specs. For example, spec A with threshold 5 and showWithHigherZoom false is hidden while
     * spec B with threshold 8 is showing with showWithLowerZoom true.
     */
    fun shouldShow(spec: MarkerManagerSpec): Boolean {
        val show = (!grouped && spec.enabledWhenNotGrouping) || (grouped && spec.enabledWhenGrouping)
        if (!show) {
            Log.d(tag, "Not showing ${spec.name} as DISABLED WITH GROUPING")
        }
        else if (getSpecPriority(spec) > map.getCameraPosition().zoom) {
            Log.d(tag, "Not showing ${spec.name}) as not ZOOM TOO LOW")
        }
        else {
            if (spec.showWithLowerZoom && spec.showWithHigherZoom) {
                Log.d(tag, "Showing ${spec.name} as SHOW WITH OTHERS")
                return true
            }
            // The spec itself is also in this list, but its own priority is never strictly greater
            // or smaller, so it cannot exclude itself.
            for (other in managerSpecs) {
                if (!spec.showWithHigherZoom
                    && getSpecPriority(other) > getSpecPriority(spec)
                    && (other.showing && other.showWithLowerZoom)
                ) {
                    Log.d(tag, "Not showing ${spec.name} as NOT SHOW WITH HIGHER")
                    return false
                }
                if (!spec.showWithLowerZoom
                    && getSpecPriority(other) < getSpecPriority(spec)
                    && (other.showing && other.showWithHigherZoom)
                ) {
                    Log.d(tag, "Not showing ${spec.name} as NOT SHOW WITH LOWER")
                    return false
                }
            }
            Log.d(tag, "Showing ${spec.name} as ONLY SHOW")
            return true
        }
        return false
    }
}
