/*
 * Holds a northeast and southwest LatLng pair that Gson maps from JSON.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class Viewport (
    @SerializedName("northeast")    val northeast: LatLng,
    @SerializedName("southwest")    val southwest: LatLng
)
