package com.evrerio.evrerio.gson

import json.JsonKey

/**
 * Top-level object: the list of matched results plus a status string.
 */
data class GeocodeResults(
    @field:JsonKey("results")
    val results: List<GeocodeResult>,
    @field:JsonKey("status")
    val status: String
)
