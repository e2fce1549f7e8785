/*
 * Card variant that adds a url and inherits Card's image, ordering, name and subtitle.
 */
package com.evrerio.evrerio.dataclasses

data class BlogCard(val url: String = "") : Card()
