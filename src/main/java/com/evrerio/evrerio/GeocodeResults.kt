/*
 * Gson model of a geocoding response: its result list and status string.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class GeocodeResults(
    @SerializedName("results") val results: List<GeocodeResult>,
    @SerializedName("status") val status: String,
)
