/*
 * Holds one follow relation between a follower and a followee, with timestamps and acceptance and
 * block flags, and turns it into a map for the database. The PropertyName annotations keep the
 * Firestore field names as isAccepted and isBlocked.
 */
package com.evrerio.evrerio.dataclasses

import app.sync.firestore.Document
import com.google.firebase.firestore.PropertyName

import java.io.Serializable

data class UserRelation(
    var dateAdded: Double = 0.0,
    var dateUpdated: Double = 0.0,
    var followeeID: String = "",
    var followerID: String = "",
    var followerName: String = "",
    var followeeName: String = "",
    @get:PropertyName("isAccepted")
    @set:PropertyName("isAccepted")
    var isAccepted: Boolean = true,
    @get:PropertyName("isBlocked")
    @set:PropertyName("isBlocked")
    var isBlocked: Boolean = false
) : Document(), Serializable {


    //MARK: - Methods
    fun toDBDict() : Map<String,Any?> {
        // The keys match the property names, so the boolean flags are written under the same names
        // the annotations use when reading.
        return mapOf(
            "dateAdded" to dateAdded,
            "dateUpdated"  to dateUpdated,
            "followeeID" to followeeID,
            "followerID" to followerID,
            "followerName" to followerName,
            "followeeName" to followeeName,
            "isAccepted" to isAccepted,
            "isBlocked" to isBlocked
        )
    }







}
