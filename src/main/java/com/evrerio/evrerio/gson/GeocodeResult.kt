/*
 * Gson-mapped single result that gathers address parts, formatted text, Geometry, a match flag, an
 * id and types; @field: puts each key annotation on the backing field, where Gson reads it.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class GeocodeResult(
    @field:JsonKey("address_components")
    val address_components: List<AddressComponent>,
    @field:JsonKey("formatted_address")
    val formatted_address: String,
    @field:JsonKey("geometry")
    val geometry: Geometry,
    @field:JsonKey("partial_match")
    val partial_match: Boolean,
    @field:JsonKey("place_id")
    val place_id: String,
    @field:JsonKey("types")
    val types: List<String>
)
