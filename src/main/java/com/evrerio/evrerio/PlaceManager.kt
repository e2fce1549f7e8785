/*
 * Manages a user's subpins under gLocations/{uid}/subpins, with the listening query capped at
 * limit documents, 10000 by default. Stats go to the profile document's subWishCount and
 * subpinCount fields, set in init. Parent stats go to the pins collection. Every batch of changes
 * updates both.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class PlaceManager (private val userID : String, private val limit : Long = 10000) :
        PinManager(userID,
                baseCollection = Firebase.firestore.collection("gLocations").document(userID).collection("subpins"),
                statLocation = Firebase.firestore.collection("profile").document(userID),
                parentStatLocation = Firebase.firestore.collection("gLocations").document(userID).collection("pins"),
                q = Firebase.firestore.collection("gLocations").document(userID).collection("subpins").limit(limit)) {


    override val TAG = "PlaceManager"

    override var pinType: PinType = PinType.PLACE

    override val analyticsType = "Place"

    override val extraElementFields: Map<String, PinType> = mapOf(
            "pinType" to PinType.PLACE
    )

    init {
        wishStatField = "subWishCount"
        pinStatfield = "subpinCount"
    }
    var firstRunn = true
    override fun onAllChanges(changes: List<MutableMap<String, Any>>) {
        updatePinStatsFromChanges(changes,updateParentStats = true, updateStats = true)
        // Skipped only on the first call, so the first batch does not trigger
        // StatsManager.updateSubpinStats.
        if (!firstRunn)
            StatsManager.updateSubpinStats()
        firstRunn = false
    }

    /**
     * Counts loaded subpins whose parentPlaceID equals placeID. The cast assumes every element is
     * a PTPin.
     */
    fun countFor(placeID : String) : Int {
        return (getElems() as List<PTPin>).filter{
            it.parentPlaceID == placeID
        }.count()
    }


}
