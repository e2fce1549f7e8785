/*
 * Gson-mapped box given by two LatLng corners, northeast and southwest.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class Bounds(
    @field:JsonKey("northeast")
    val northeast: LatLng,
    @field:JsonKey("southwest")
    val southwest: LatLng
)
