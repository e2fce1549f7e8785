/*
 * Top-level Gson target: a list of GeocodeResult entries plus a status string.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class GeocodeResults(
    @field:JsonKey("results")
    val results: List<GeocodeResult>,
    @field:JsonKey("status")
    val status: String
)
