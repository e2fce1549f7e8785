/*
 * Mirrors a user's pin statistics from the Firestore document gLocations/{uid} as seven Long
 * counters. The base manager is given that document reference. toDict writes all seven counters,
 * and fromDict copies back whichever of them the map contains. Listening starts during
 * construction.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class PinStatsManager(uid : String) : PTFirestoreObjectManager(
        Firebase.firestore.collection("gLocations").document(uid)) {
    //region Objects
    private var userID = uid
    override val TAG = "PinStatsManager"

    //endregion

    //region Properties

    private var pinCount : Long = 0L
    private var wishCount : Long = 0L
    private var pinCountriesCount : Long = 0L
    private var wishCountriesCount : Long = 0L
    private var subpinCount : Long = 0L
    private var wishSubpinCount : Long = 0L
    private var totalCount : Long = 0L
    //endregion

    //region Implemented Members
    override fun toDict(): Map<String, Any> {
        // Every counter is written, including any never loaded, which are still 0.
        return mapOf(
                "pinCount" to pinCount,
                "wishCount" to wishCount,
                "pinCountriesCount" to pinCountriesCount,
                "wishCountriesCount" to wishCountriesCount,
                "subpinCount" to subpinCount,
                "wishSubpinCount" to wishSubpinCount,
                "totalCount" to totalCount
        )
    }

    override fun fromDict(values: Map<String, Any>) {
        // A key that is missing or null keeps the current value, so a partial map updates only
        // what it names; each value must already be a Long, as Firestore returns whole numbers, or
        // the cast throws ClassCastException.
        if (values["pinCount"] != null) this.pinCount = values["pinCount"] as Long
        if (values["wishCount"] != null) this.wishCount = values["wishCount"] as Long
        if (values["pinCountriesCount"] != null) this.pinCountriesCount = values["pinCountriesCount"] as Long
        if (values["wishCountriesCount"] != null) this.wishCountriesCount = values["wishCountriesCount"] as Long
        if (values["subpinCount"] != null) this.subpinCount = values["subpinCount"] as Long
        if (values["wishSubpinCount"] != null) this.wishSubpinCount = values["wishSubpinCount"] as Long
        if (values["totalCount"] != null) this.totalCount = values["totalCount"] as Long
    }

    //endregion

    init {
        // Kept after the property initializers, which run in declaration order, so every counter
        // holds its 0 default before the listener is registered.
        registerFirestoreListener()
    }
}
