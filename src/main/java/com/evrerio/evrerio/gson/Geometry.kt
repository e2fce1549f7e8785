/*
 * Gson-mapped location data: a Bounds box, a LatLng point, its type string and a Viewport box.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class Geometry(
    @field:JsonKey("bounds")
    val bounds: Bounds,
    @field:JsonKey("location")
    val location: LatLng,
    @field:JsonKey("location_type")
    val location_type: String,
    @field:JsonKey("viewport")
    val viewport: Viewport
)
