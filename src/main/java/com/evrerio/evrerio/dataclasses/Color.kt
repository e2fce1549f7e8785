/*
 * Pairs an index with a label, and the defaults let it be built with no arguments.
 */
package com.evrerio.evrerio.dataclasses

import app.sync.firestore.Document
import java.io.Serializable

data class Color(val index: Long = 0, val label: String = "") : Document(), Serializable
