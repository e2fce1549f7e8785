/*
 * Holds one address part's long name, short name and type list, filled by Gson.
 */
package com.evrerio.evrerio

import com.google.gson.annotations.SerializedName

data class AddressComponent(
    @field:SerializedName("long_name")
    val long_name: String,
    @field:SerializedName("short_name")
    val short_name: String,
    @field:SerializedName("types")
    val types: List<String>
)
