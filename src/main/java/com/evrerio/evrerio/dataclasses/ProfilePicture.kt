/*
 * Firestore-mapped type whose single defaulted field permits no-argument construction.
 */
package com.evrerio.evrerio.dataclasses

import app.sync.firestore.Document
import java.io.Serializable

data class ProfilePicture(
    val ignore: String = ""
): Document(), Serializable
