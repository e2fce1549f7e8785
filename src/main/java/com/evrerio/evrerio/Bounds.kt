/*
 * Gson-mapped rectangle given by its northeast and southwest LatLng corners.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class Bounds(
    @SerializedName("northeast") val northeast: LatLng,
    @SerializedName("southwest") val southwest: LatLng
)
