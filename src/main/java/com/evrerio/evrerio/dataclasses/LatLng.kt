/*
 * Serializable coordinate pair that can be converted on demand into the Google Maps LatLng type.
 */
package com.evrerio.evrerio.dataclasses

import java.io.Serializable

data class LatLng(val lat: Double = 0.0, val lng: Double = 0.0) : Serializable
{
    fun toGMSLatLng(): com.google.android.gms.maps.model.LatLng { return com.google.android.gms.maps.model.LatLng(lat, lng) }
}
