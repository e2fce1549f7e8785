package com.evrerio.evrerio.gson

import json.JsonKey

/**
 * Coordinate pair filled from the lat and lng keys as Double values.
 */
data class LatLng(
    @field:JsonKey("lat")
    val lat: Double,
    @field:JsonKey("lng")
    val lng: Double
)
