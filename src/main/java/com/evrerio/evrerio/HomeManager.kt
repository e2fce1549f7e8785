/*
 * Keeps one user's home pins from gLocations/{userID}/home, passing PinManager that collection and
 * a newest-first dateAdded query, and tags each pin with PinType.HOME.
 */
package com.evrerio.evrerio

import android.util.Log
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class HomeManager(private val userID: String) : PinManager(
    userID,
    0,
    Firebase.firestore.collection("gLocations").document(userID).collection("home"),
    null,
    null,
    Firebase.firestore.collection("gLocations").document(userID).collection("home").orderBy("dateAdded", Query.Direction.DESCENDING)
) {
    override val TAG = "HomeManager"

    override var pinType = PinType.HOME
    override val analyticsType = "Home"
    override val extraElementFields: Map<String, Any> = mapOf("pinType" to PinType.HOME)

    /**
     * Returns the last entry of elems, or null when empty; the list is kept ordered by
     * dateCompareTo, so this is the pin that compares greatest by date.
     */
    val home: PTPin?
        get() = if (elems.size > 0) {
            elems[elems.size - 1]
        } else {
            null
        }

    /**
     * A function that gets called when all relevant changes have happened.
     */
    override fun onAllChanges(changes: List<Map<String, Any>>) {
        // No operation.
    }

    /**
     * Binary search ordered by dateCompareTo rather than compareTo; a pin whose date ties an
     * existing one returns that index, so ties count as the same slot.
     */
    override fun insertionIndexOf(v: PTPin): Int {
        var low = 0
        var high = elems.size
        Log.i(TAG, "Elems size is ${high}")
        while (low < high) {
            val mid = (low + high) / 2
            when {
                v.dateCompareTo(this.elems[mid]) == 0 -> return mid
                // For example, with two stored pins and v dated after both, low moves past each
                // and the result is 2, the end of the list.
                v.dateCompareTo(this.elems[mid]) > 0 -> low = mid + 1
                else -> high = mid
            }
        }
        return low
    }

}
