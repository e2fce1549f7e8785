/*
 * Fetches one document from the Firestore "allLocations" collection by place ID and turns it into
 * a PTPin tagged with PinType.PIN. It offers a callback form and a Promise wrapper around it. A
 * missing document and a failed read both come back as null rather than as an error.
 */
package com.evrerio.evrerio

import android.util.Log

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.shopify.promises.Promise

object PTFirestore {
    private val db = Firebase.firestore
    private val TAG = "PTFirestore"

    public fun getAllLocationsPin(placeID: String) : Promise<PTPin?, Exception> {
        // The promise only resolves and never rejects, so callers must treat null as either
        // missing or failed.
        return Promise { subscriber ->
            getAllLocationsPin(placeID, { pin ->
                if( pin == null ){
                    subscriber.resolve(null)
                } else{
                    subscriber.resolve(pin)
                }
            })
        }
    }

    public fun getAllLocationsPin(placeID: String, completion: (PTPin?) -> Unit ) {
        db.collection("allLocations").document(placeID)
            .get()
            .addOnSuccessListener { document ->
            // Handle the fetched document in the completion closure
                val dataDict = document.data?.toMutableMap()
                if(dataDict===null){
                    Log.i(TAG, "NULL Pin")
                    completion(null)
                } else {
                    dataDict["pinType"] = PinType.PIN
                    completion(PTPin(dataDict))
                }
        }.addOnFailureListener { e ->
            // Handle errors here
            Log.e(TAG, "Error $e")
            completion(null)
        }
    }
}
