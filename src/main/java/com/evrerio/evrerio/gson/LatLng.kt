/*
 * Gson-mapped point; JSON numbers under "lat" and "lng" become Doubles.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class LatLng(
    @field:JsonKey("lat")
    val lat: Double,
    @field:JsonKey("lng")
    val lng: Double
)
