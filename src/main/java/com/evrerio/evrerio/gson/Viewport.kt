/*
 * Gson-mapped box with the same two-corner shape as Bounds, declared as its own type.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class Viewport(
    @field:JsonKey("northeast")
    val northeast: LatLng,
    @field:JsonKey("southwest")
    val southwest: LatLng
)
