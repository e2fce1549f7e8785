/*
 * Ties country pins to the user's countries subcollection under gLocations, used as both element
 * reference and query, and to their profile document. After each batch of changes it passes them
 * to updatePinStatsFromChanges, then refreshes pin coordinates from the global country list.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class CountryManager (private val userID: String) : PinManager (
    userID,
    elemReference = Firebase.firestore.collection("gLocations").document(userID).collection("countries"),
    myProfileRef = Firebase.firestore.collection("profile").document(userID),
    query = Firebase.firestore.collection("gLocations").document(userID).collection("countries")) {

    override val TAG: String = "CountryManager"

    override var pinType: PinType = PinType.COUNTRY
    override val analyticsType: String = ""
    override val extraElementFields : Map<String, Any> = mapOf("pinType" to PinType.COUNTRY)


    init {
        setPinStatfield("pinCountriesCount")
        setWishStatField("wishCountriesCount")
    }


    override fun onAllChanges(changes: List<Map<String, Any>>) {
        updatePinStatsFromChanges(changes,false,true)
        // Take coordinates from the global list of all countries
        elems.forEach { pt ->
           PTGlobal.allCountriesManager.getByDBID(pt.iso)?.let {
               pt.lat = it.lat
               pt.long = it.long
           }
        }
    }
}
