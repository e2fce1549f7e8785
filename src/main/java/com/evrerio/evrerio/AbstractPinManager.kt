/*
 * Base manager for a Firestore collection of PTPin; subclasses must supply addPin, and lookups
 * scan the inherited elems.
 */
package com.evrerio.evrerio

import com.google.firebase.firestore.CollectionReference

abstract class AbstractPinManager(baseCollection: CollectionReference) : PTFirestoreCollectionManager<PTPin>(PTPin::class.java, baseCollection) {

    open var pinType = PinType.PIN

    override fun toDict(): Map<String, Any> {
        return mapOf()
    }

    override fun fromDict(values: Map<String, Any>) {

    }


    abstract fun addPin(pin: PTPin, wishlist: Boolean = false, continuation: () -> Unit)

    open fun getByDBID(DBID: String): PTPin? {
        // Returns the first pin whose DBID matches, or null when none does.
        return elems.find { it.DBID == DBID }
    }
}
