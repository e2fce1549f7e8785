/*
 * Binds a PTCardableManager to a whole Firestore collection: construction sets the query to that
 * collection and starts listening, and the manager reads and writes no fields of its own.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.CollectionReference
import layout.PTCardable
import layout.PTCardableManager
import java.io.Serializable

class SimplePTFirestoreCollectionManager<T>(private val type: Class<T>, baseCollection: CollectionReference) : PTCardableManager<T>(type, baseCollection)  where T: PTSerializable, T: Comparable<T>, T: Serializable, T: PTDBObject, T: PTCardable{
    override val TAG: String = "SimplePTFirestoreCollectionManager"
    init{
        setQuery(baseCollection)
        registerFirestoreListener()
    }

    override fun fromDict(values: Map<String, Any?>) {
    }

    override fun toDict(): Map<String, Any?> {
        return emptyMap()
    }

}
