/*
 * Gson-mapped address part: a long and a short name, plus the list of type tags it carries.
 */
package com.evrerio.evrerio.gson

import com.google.gson.annotations.SerializedName as JsonKey

data class AddressComponent(
    @field:JsonKey("long_name")
    val long_name: String,
    @field:JsonKey("short_name")
    val short_name: String,
    @field:JsonKey("types")
    val types: List<String>
)
