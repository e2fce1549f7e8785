/*
 * Content and attribution strings with their links, where every field is nullable, mutable and
 * defaults to empty.
 */
package com.evrerio.evrerio.dataclasses

import java.io.Serializable

data class Metadata(
    var content: String? = "",
    var content_url: String? = "",
    var attr: String? = "",
    var attr_url: String? = "",
    var link_to: String? = ""
) : Serializable
