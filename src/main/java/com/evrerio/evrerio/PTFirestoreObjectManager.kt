/*
 * Keeps an object in step with one Firestore document. registerFirestoreListener attaches a
 * snapshot listener to doc, and each existing, non-empty snapshot is loaded through fromDict and
 * passed to onInternalModify with the state before and after the load. fromDict and toDict are
 * empty here, so subclasses supply the mapping, and deregisterFirestoreListener removes the
 * registration.
 */
package com.evrerio.evrerio

import android.util.Log
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration

open class PTFirestoreObjectManager(
    protected var doc: DocumentReference? = null
)
    : PTObservable() {
    private val TAG = "PTFirestoreObjectManager"
    override fun getTAG(): String = TAG
    private var firestoreListener: ListenerRegistration? = null
    override fun fromDict(values: Map<String, Any>) {
    }

    override fun toDict(): Map<String, Any> = emptyMap()

    fun registerFirestoreListener() {
        // When doc is null no listener is attached and firestoreListener is set to null.
        this.firestoreListener = doc?.addSnapshotListener(object: EventListener<DocumentSnapshot> {
            override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
                // Errors are only logged; the snapshot check below still runs.
                if (e != null) {
                    Log.e(getTAG(), "Error listening to document.\n" + e.message)
                }
                if (snapshot != null && snapshot.exists() && snapshot.data != null) {
                    Log.d(getTAG(), "received update...\n" + snapshot.data)
                    val preModifyDict: Map<String, Any> =
                        if (initialized) toDict() else emptyMap()
                    fromDict(snapshot.data!!)
                    initialized = true
                    onInternalModify(preModifyDict, toDict())
                }
            }
        })
    }

    fun deregisterFirestoreListener() {
        this.firestoreListener?.remove()
    }
}
