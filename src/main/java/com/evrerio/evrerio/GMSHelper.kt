package com.evrerio.evrerio

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A helper for interacting with the GMS Stuff.
 */
object GMSHelper {
    /**
     * A function to get a marker for a coordinate (lat, lng).
     * @param tag Data attached to the marker.
     * @return A Marker object.
     */
    fun makeMarker(map: GoogleMap, lat: Double, lng: Double, name: String, color: Long, wishlist: Boolean, tag: Map<String, Any>): Marker {
        // Make a MarkerOptions.
        val option = MarkerOptions()
            .position(LatLng(lat, lng))
            .title(name)
        // The tag map is set after adding, so callers can read it back from the returned marker.
        val marker = map.addMarker(option)
        marker.tag = tag
        marker.setIcon(BitmapDescriptorFactory.fromResource(getColoredPin(color)))
        // Wishlist pins are drawn at 70% opacity so they stand apart from other pins.
        if (wishlist) marker.alpha = 0.7f
        return marker
    }

    /**
     * Gets a bounding box that fits into a list of coordinates.
     * @param l A list of LatLng instances.
     * @return The highest/lowest LatLng coordinates needed to fit all specified LatLngs.
     */
    fun getBounds(l: List<LatLng>): LatLngBounds {
        // An empty list gives a zero-size box at (0, 0) instead of failing on l[0].
        if (l.isEmpty()) return LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
        var top = l[0].latitude
        var bottom = l[0].latitude
        var right = l[0].longitude
        var left = l[0].longitude

        for (i in l) {
            top = Math.max(top, i.latitude)
            bottom = Math.min(bottom, i.latitude)
            right = Math.max(right, i.longitude)
            left = Math.min(left, i.longitude)
        }

        // LatLngBounds takes the southwest corner first, then the northeast. Example: points (10,
        // 20) and (-5, 30) give (-5, 20) and (10, 30).
        return LatLngBounds(LatLng(bottom, left), LatLng(top, right))
    }

    /**
     * A helper to get a color.
     * Essentially maps ints to R.mipmap.pin[COLOR]
     */
    fun getColoredPin(color: Long): Int {
        // Codes 0 to 4 pick pin0 to pin4. Any other value, negative ones included, falls back to
        // pin0.
        if (color == 0L) {
            return R.mipmap.pin0
        }
        if (color == 1L) {
            return R.mipmap.pin1
        }
        if (color == 2L) {
            return R.mipmap.pin2
        }
        if (color == 3L) {
            return R.mipmap.pin3
        }
        return if (color == 4L) {
            R.mipmap.pin4
        } else R.mipmap.pin0
    }
}
