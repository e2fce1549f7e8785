/*
 * Keeps Google Map markers in step with a collection of pins, and can swap them for a parent
 * collection's pins when the camera is zoomed out. Collection listeners feed add, change and
 * remove events into the pin handlers, which create, update or delete markers in a map keyed by
 * pin DBID under a reentrant lock. Camera moves recompute whether grouping applies and, when it
 * flips, rebuild the markers from one collection or the other. Each marker's icon is a country
 * flag or a colored pin, chosen from its tag data.
 */
package com.evrerio.evrerio

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.evrerio.evrerio.Activities.PinDetailsActivity
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

class PTMarkerManager(private val context: Context,
                      private val map: GoogleMap,
                      private val manager: PTCollectionManager<PTPin>,
                      private val parentManager: PTCollectionManager<PTPin>? = null,
                      private var groupingEnabled: Boolean = false,
                      private var flags: Boolean = false,
                      private val enablePinDetails: Boolean = true,
                      private val enablePlaceDetails: Boolean = false,
                      private val groupingZoom: Double = 3.5) : GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraMoveListener {

    // State
    private var grouping: Boolean = false
    private val TAG = "PTMarkerManager"
    /**
     * Child and parent pins share this one index.
     */
    private var markers: MutableMap<String, Marker> = mutableMapOf()
    /**
     * Reentrant, so onChangePin can call onAddPin while already holding it.
     */
    private var markerLock: ReentrantLock = ReentrantLock()

    init {
        map.setInfoWindowAdapter(PTInfoWindowAdapter(context))
        map.setOnInfoWindowClickListener(this)
        map.setOnCameraMoveListener(this)
        // Child events pass parent = false, so the handlers ignore them while grouping is active.
        manager.registerListener("mapFragment") { eventType, before, after ->
            when (eventType) {
                PTObservableEventType.ADD -> {
                    onAddPin(PTPin(after))
                }
                PTObservableEventType.CHANGE -> {
                    onChangePin(PTPin(after))
                }
                PTObservableEventType.REMOVE -> {
                    // A removal is built from the before map, the pin's last known state.
                    onRemovePin(PTPin(before))
                }
            }
        }
        // Parent events pass parent = true and are applied only while grouping is active.
        parentManager?.registerListener("mapFragment") { eventType, before, after ->
            when (eventType) {
                PTObservableEventType.ADD -> {
                    onAddPin(PTPin(after), true)
                }
                PTObservableEventType.CHANGE -> {
                    onChangePin(PTPin(after), true)
                }
                PTObservableEventType.REMOVE -> {
                    onRemovePin(PTPin(before), true)
                }
            }
        }
    }

    override fun onCameraMove() {
        checkAndUpdateMarkerGrouping()
    }

    override fun onInfoWindowClick(marker: Marker?) {
        Log.i(TAG, "Info Window Click")
        if (marker == null) return
        // The tag is the pin's toDict() map, as set in onAddPin and onChangePin; its pinType
        // decides what a click does.
        val tagData = marker.tag as Map<String, Any>
        val type = tagData["pinType"] as PinType
        val highestParent = parentManager?.getElementAt(0)
        // A marker of the same type as the first parent pin is treated as a grouped marker, so the
        // camera zooms in instead of opening details.
        if (parentManager != null && highestParent != null && highestParent.pinType == type) {
            // zoomBy is relative: with the default 3.5, a camera at zoom 3.0 moves to 6.4, above
            // the threshold, so the next camera move ungroups.
            map.animateCamera(CameraUpdateFactory.zoomBy((groupingZoom - 0.1).toFloat()))
        } else {
            if (type == PinType.PIN && enablePinDetails) {
                // PIN markers open details, passing the tag's placeID to PinDetailsActivity.
                val intent = Intent(context, PinDetailsActivity::class.java)
                val placeId = tagData["placeID"] as String
                intent.putExtra("placeID", placeId)
                context.startActivity(intent)
            } else if (type == PinType.PLACE && enablePlaceDetails) {

            }
        }
    }

    fun setMarkerFlag(marker: Marker) {
        if (marker.tag == null) return
        // Starts true when flags are off, so the colored pin is used; with flags on it becomes
        // true only if no flag drawable is found.
        var iconNotSet = !flags
        if (flags) {
            val tagData = marker.tag as Map<String, Any>
            val iso = (tagData["iso"] as String).lowercase(Locale.US)
            // Builds a resource name from the tag's iso code, e.g. "FR" gives flag_fr;
            // getIdentifier returns 0 when no such drawable exists.
            val drawableRes = context.resources.getIdentifier("flag_" + iso, "drawable", context.packageName)
            Log.i(TAG, "RID ${drawableRes} iso ${iso}")
            if (drawableRes == 0) iconNotSet = true else {
                // Flag bitmaps are scaled to 48 by 48 pixels without filtering.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, drawableRes) , 48, 48, false)))
            }
        }
        if (iconNotSet) {
            // Without a color key, 0 is passed to getColoredPin.
            var color = 0L
            val tagData = marker.tag as Map<String, Any>
            if (tagData.containsKey("color")) {
                color = tagData["color"] as Long
            }
            val pinRID = GMSHelper.getColoredPin(color)
            marker.setIcon(BitmapDescriptorFactory.fromResource(pinRID))
        }
    }

    /**
     * While grouping is active and a parent manager exists, only parent pins are placed; otherwise
     * only child pins are. override skips this check so updateMarkerGrouping can move markers
     * between the two sets.
     */
    fun onAddPin(pin: PTPin, parent: Boolean = false, override: Boolean = false) {
        if (!override) {
            if (parent && (!grouping || parentManager == null)) return
            if (!parent && grouping && parentManager != null) return
        }
        markerLock.lock()
        // Assigning replaces any entry already stored under the same DBID.
        markers[pin.DBID] = GMSHelper.makeMarker(map, pin.lat, pin.long, pin.name, pin.color, pin.wishlist, pin.toDict())
        setMarkerFlag(markers[pin.DBID]!!)
        markerLock.unlock()
    }

    fun onChangePin(pin: PTPin, parent: Boolean = false, override: Boolean = false) {
        if (!override) {
            if (parent && (!grouping || parentManager == null)) return
            if (!parent && grouping && parentManager != null) return
        }
        markerLock.lock()
        // An unknown DBID is treated as an add; onAddPin locks again, which the reentrant lock
        // allows, and this outer hold is released afterwards.
        if (markers[pin.DBID] == null) {
            onAddPin(pin, parent, override)
            markerLock.unlock()
            return
        }
        markers[pin.DBID]!!.tag = pin.toDict()
        markers[pin.DBID]!!.position = LatLng(pin.lat, pin.long)
        markers[pin.DBID]!!.title = pin.name
        setMarkerFlag(markers[pin.DBID]!!)
        // Wishlist pins are drawn partly transparent.
        if (pin.wishlist) markers[pin.DBID]?.alpha = 0.7f else markers[pin.DBID]?.alpha = 1f
        markerLock.unlock()
    }

    fun onRemovePin(pin: PTPin, parent: Boolean = false, override: Boolean = false) {
        if (!override) {
            if (parent && (!grouping || parentManager == null)) return
            if (!parent && grouping && parentManager != null) return
        }
        markerLock.lock()
        // An unknown DBID removes nothing from the map.
        markers[pin.DBID]?.remove()
        markers.remove(pin.DBID)
        markerLock.unlock()
    }

    /**
     * Runs when the grouping state flips; it passes override so the handlers' guards don't block
     * the swap.
     */
    fun updateMarkerGrouping() {
        Log.i(TAG, "count ${manager.getCount()} pCount ${parentManager?.getCount()}")
        if (grouping && parentManager != null) {
            Log.i(TAG, "Grouping.")
            // Grouping clears every child marker first, then places every parent pin.
            for (pin in manager.getAll()!!) {
                onRemovePin(pin, false, true)
            }
            for (pin in parentManager.getAll()!!) {
                Log.i(TAG, "HERE ${pin.name} ${pin.lat} ${pin.long}")
                onAddPin(pin, true,true)
            }
        } else {
            Log.i(TAG, "Ungrouping.")
            // Ungrouping does the reverse, adding child markers before removing parent ones.
            for (pin in manager.getAll()!!) {
                onAddPin(pin, false, true)
            }
            parentManager?.getAll()?.iterator()?.forEach {
                onRemovePin(it, true, true)
            }
        }
    }

    /**
     * Reapplies the icon choice to every current marker after the flags setting changes.
     */
    fun updateMarkerFlags() {
        Log.i(TAG, "Updating Flags for ${markers.size} markers")
        for (pair in markers) {
            this.setMarkerFlag(pair.value)
        }
    }

    fun checkAndUpdateMarkerGrouping() {
        val oldGrouping = grouping
        // With grouping enabled and groupingZoom 3.5, zoom 3.0 groups and zoom 4.0 ungroups; with
        // grouping disabled this is always false.
        grouping = groupingEnabled && map.cameraPosition.zoom <= groupingZoom
        Log.i(TAG, "Grouping?")
        // Markers are rebuilt only on a transition, so camera moves within one state leave them
        // alone.
        if (grouping != oldGrouping) updateMarkerGrouping()
    }

    fun changeGrouping(newGrouping: Boolean) {
        // No-op when unchanged; otherwise re-evaluates grouping against the current zoom.
        if (groupingEnabled == newGrouping) return
        groupingEnabled = newGrouping
        checkAndUpdateMarkerGrouping()
    }

    fun changeFlags(newFlags: Boolean) {
        if (flags == newFlags) return
        flags = newFlags
        updateMarkerFlags()
    }

}
