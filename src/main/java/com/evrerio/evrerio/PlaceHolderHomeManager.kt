/*
 * Keeps a single placeholder pin in memory. addPin stores it in heldPin, hands the manager's
 * toDict to onAdd and runs the continuation at once. The change and removal hooks do nothing
 * beyond invoking the removal continuation.
 */
package com.evrerio.evrerio

import android.util.Log
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class PlaceHolderHomeManager : AbstractPinManager(Firebase.firestore.collection("placeholder")) {

    override var pinType : PinType = PinType.PLACEHOLDER
    override val TAG = "PlaceHolderHomeManager"
    override fun addPin(pin: PTPin, wishlist: Boolean, continuation: () -> Unit) {
        heldPin = pin
        onAdd(this.toDict())
        Log.i(TAG, "HERE")
        continuation()
    }
    override fun onAllChanges(changes: MutableList<Map<String, Any?>>) {

    }

    override fun removeAt(i: Int) {

    }


    /**
     * Replaced on each addPin; nothing here clears it.
     */
    var heldPin : PTPin? = null

    override fun removeByDBID(DBID: String, continuation: (() -> Unit)?) {
        continuation?.invoke()
    }
}
