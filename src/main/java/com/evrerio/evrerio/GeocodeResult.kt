/*
 * Holds one geocoding result parsed by Gson, each property read from the JSON key named in its
 * @SerializedName annotation.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class GeocodeResult(
    @SerializedName("address_components") val address_components: List<AddressComponent>,
    @SerializedName("formatted_address") val formatted_address: String,
    @SerializedName("geometry") val geometry: Geometry,
    @SerializedName("partial_match") val partial_match: Boolean,
    @SerializedName("place_id") val place_id: String,
    @SerializedName("types") val types: List<String>
)
