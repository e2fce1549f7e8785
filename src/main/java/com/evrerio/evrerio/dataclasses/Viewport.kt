/*
 * Describes a rectangle by its northeast and southwest corners. It can give the rectangle's area,
 * a nested lat/lng map, or the bounds types used by the map and places libraries.
 */
package com.evrerio.evrerio.dataclasses

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.RectangularBounds

import java.io.Serializable

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

data class Viewport(
    val northeast: LatLng = LatLng(), // Default values
    val southwest: LatLng = LatLng())// Default values
    : Serializable


{

    // Area is in squared degrees: corners (10, 20) and (8, 15) give 2 * 5 = 10, and abs makes the
    // corner order irrelevant.
    fun toArea() : Double
    {
        val lat = abs(this.northeast.lat - this.southwest.lat)
        val long = abs(this.northeast.lng - this.southwest.lng)

        return lat * long
    }


    fun toDict(): Map<String, Any?> {
        return mapOf(
            "northeast" to mapOf( "lat" to northeast.lat, "lng" to northeast.lng),
            "southwest" to mapOf("lat" to southwest.lat, "lng" to southwest.lng)
        )
    }

    fun toLatLngBounds(): LatLngBounds {
        val newSouthWest = this.southwest
        val newNortheast = this.northeast

        // Swapped corners are rebuilt from min and max values, so a southwest of (5, 30) and a
        // northeast of (10, 20) become (5, 20) and (10, 30).
        return   if( southwest.lat > northeast.lat || southwest.lng > northeast.lng) {
            // Corners are out of order, rebuild them from the min and max values
            val lat1 = min(newSouthWest.lat, newNortheast.lat)
            val lng1 = min(newSouthWest.lng, newNortheast.lng)
            val lat2 = max(newSouthWest.lat, newNortheast.lat)
            val lng2 = max(newSouthWest.lng, newNortheast.lng)
            LatLngBounds(
                LatLng(lat1, lng1).toGMSLatLng(), LatLng(lat2, lng2).toGMSLatLng()) }
        else
            LatLngBounds(newSouthWest.toGMSLatLng(), newNortheast.toGMSLatLng())
    }

    fun toBounds(): RectangularBounds {
        // Unlike toLatLngBounds, this passes the corners as stored, without reordering.
        return RectangularBounds.newInstance(this.southwest.toGMSLatLng(), this.northeast.toGMSLatLng())
    }

}
