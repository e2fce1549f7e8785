/*
 * Base class that mirrors a Firestore query into the collection manager. registerFirestoreListener
 * turns each snapshot's document changes into maps that carry the document ID under
 * "PTFirestoreID" and the extraElementFields. It then passes them to onInternalAdd,
 * onInternalModify or onInternalRemove, and finally hands the whole batch to onAllChanges.
 * Subclasses must assign query before registering. Writes go straight to baseCollection, through
 * insert for adds or merges and removeByDBID for deletes.
 */
package com.evrerio.evrerio

import android.util.Log

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions

import java.io.Serializable

abstract class PTFirestoreCollectionManager <T: PTDBObject> : PTCollectionManager<T> where T : Comparable<T>, T: Serializable {
    protected val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    protected lateinit var query: Query
    private lateinit var collectionListener: ListenerRegistration
    private var firestoreInitialized: Boolean = false
    protected val baseCollection: CollectionReference
    protected open val analyticsType: String = ""

    constructor(type: Class<T>, baseCollection: CollectionReference) : super(type) {
        this.baseCollection = baseCollection
    }

    override fun initialized(): Boolean {
        return firestoreInitialized
    }

    protected open val extraElementFields: Map<String, Any> = mapOf()

    open fun onAllChanges(changes: List<MutableMap<String, Any>>){

    }

    fun registerFirestoreListener() {
        // query is lateinit, so calling this before a subclass assigns it throws
        // UninitializedPropertyAccessException.
        collectionListener = query.addSnapshotListener { snapshot, e ->
            if( e != null ){
                Log.e(getTAG(), "Error listening to collection!")
                return@addSnapshotListener
            }

            if( snapshot != null ){
                // This is set on the first non-null snapshot even if it carries no changes, so
                // initialized() turns true once the initial state arrives.
                firestoreInitialized = true

                val elemDictList: MutableList<MutableMap<String, Any>> = mutableListOf<MutableMap<String, Any>>()

                Log.w(getTAG(), "CHANGE")

                for (change in snapshot.documentChanges) {
                    var element = change.document.data
                    // The document ID is not part of the document data, so it is copied into the
                    // map.
                    element["PTFirestoreID"] = change.document.id

                    for( (key, value) in extraElementFields){
                        element[key] = value
                    }

                    when (change.type) {
                        DocumentChange.Type.ADDED ->
                            onInternalAdd(after = element)
                        DocumentChange.Type.MODIFIED -> {
                            // A Firestore change gives only the new document state, so the same
                            // map is passed as both before and after.
                            onInternalModify(before = element, after = element)
                        }
                        DocumentChange.Type.REMOVED -> {
                            onInternalRemove(before = element)
                        }
                        else -> {}
                    }
                    // Every change type is collected, removals included, so onAllChanges receives
                    // the full batch in snapshot order.
                    elemDictList.add(element)
                }

                onAllChanges(elemDictList)
            }
        }
    }

    fun deregisterFirestoreListener() {
        // Does nothing until registerFirestoreListener has been called.
        if( !::collectionListener.isInitialized ) return
        collectionListener.remove()
        // This resets the flag so initialized() reports false until a newly registered listener
        // delivers a snapshot.
        firestoreInitialized = false
    }

    open fun removeByDBID(DBID : String, continuation: (() -> Unit)? = null) {
        baseCollection.document(DBID)
            .delete()
            .addOnCompleteListener { _ ->
                continuation?.invoke()
            }
    }

    override fun removeAt(index: Int) {
        removeByDBID((elems[index] as PTDBObject).DBID)
    }

    /**
     * Inserts item into the database
     * // TODO: WARNING: currently ignores potential inserting duplicate
     * @param element item to be added
     */
    open fun insert(element: T, continuation: (() -> Unit)? = null) {
        Log.i(getTAG(), "SETTING <INSERT>")
        // An empty DBID means the element has no document yet, so add() lets Firestore generate an
        // ID. Otherwise set() with merge updates only the fields in toDBDict and keeps the
        // document's other fields. In both branches the analytics event and the continuation fire
        // on completion regardless of success.
        if( element.DBID == "" ){
            baseCollection.add(element.toDBDict()).addOnCompleteListener { _ ->
                if( analyticsType != "" ){
                    AnalyticsManager.addEvent(analyticsType)
                }
                continuation?.invoke()
            }
        } else {
            baseCollection.document(element.DBID).set(element.toDBDict(), SetOptions.merge()).addOnCompleteListener { _ ->
                if( analyticsType != "" ){
                    AnalyticsManager.addEvent(analyticsType)
                }
                continuation?.invoke()
            }
        }
    }
}
