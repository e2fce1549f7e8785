/*
 * Pin manager for the allCountries Firestore collection, typed as countries. It passes that
 * collection for every reference argument, plus null, 0 and a new auto-ID document reference.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class AllCountriesManager() : PinManager(null, 0,  Firebase.firestore.collection("allCountries"), Firebase.firestore.collection("allCountries").document(), Firebase.firestore.collection("allCountries"), Firebase.firestore.collection("allCountries")) {
    override val TAG = "AllCountriesManager"
    override val analyticsType = ""

    override var pinType = PinType.COUNTRY
    /**
     * Empty override, so change batches are ignored.
     */
    override fun onAllChanges(changes: List<Map<String, Any>>) {
    }

    override val extraElementFields: Map<String, Any> = mapOf("pinType" to PinType.COUNTRY)


}
