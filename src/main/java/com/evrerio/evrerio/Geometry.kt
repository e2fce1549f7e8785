/*
 * Gson model of a result's geometry: bounds, location, location type and viewport, each keyed by
 * its JSON name.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("bounds") val bounds: Bounds,
    @SerializedName("location") val location: LatLng,
    @SerializedName("location_type") val location_type: String,
    @SerializedName("viewport") val viewport: Viewport
)
