/*
 * Keeps a user's pins in sync from a Firestore query that may have a count limit. It writes pin
 * and wishlist totals to the profile document and per-parent counts to the user's countries
 * collection. The init block sets the query first and only then registers the listener, and
 * recreateQuery repeats that order. On each batch of changes, onAllChanges counts the full element
 * list and writes only totals that differ from the last ones sent. On the first batch it also
 * deletes country stat documents for countries that have no pin.
 */
package com.evrerio.evrerio

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

open class PinManager (private val userID: String = "",
                       private val limit: Long = 0L,
                       private val baseCollection: CollectionReference = Firebase.firestore.collection("gLocations").document(userID).collection("pins"),
                       private val statLocation: DocumentReference = Firebase.firestore.collection("profile").document(userID),
                       private val parentStatLocation: CollectionReference = Firebase.firestore.collection("gLocations").document(userID).collection("countries"),
                       private val q: Query = baseCollection) : AbstractPinManager(baseCollection) {


    /**
     * The getter ignores the backing field and returns the current element count.
     */
    var totalCount = 0
        get() = elems.size

    private val TAG = "PinManager"
    override var pinType = PinType.PIN

    override val analyticsType: String = "Pins"

    /**
     * These hold the last totals written to the profile, so identical totals are not written
     * again.
     */
    var lastPinStat = 0
    var lastWishStat = 0

    protected var wishStatField = "wishCount"

    protected var pinStatfield = "pinCount"

    var firstRun = true

    /**
     * Maps each parent id to the last pin and wish counts written for it, so unchanged parent
     * documents are skipped.
     */
    var lastParentsStats = mutableMapOf<String, MutableMap<String, Long>>()


    override fun getTAG() = TAG

    override val extraElementFields = mapOf("pinType" to PinType.PIN)

    init {
        // A limit of 0 means the query runs without a limit.
        if(limit == 0L){
            setQuery(q)
        } else {
            val qq = q.limit(limit)
            setQuery(qq)
        }
        registerFirestoreListener()
    }


    fun recreateQuery(newLimit: Long){
        // The old listener is removed before the query changes, so results from the old query stop
        // arriving.
        deregisterFirestoreListener()
        if(newLimit == 0L){
            setQuery(q)
        } else {
            // Only a limited query clears the list, calling onRemove for each element, so the
            // smaller result set rebuilds it. An unlimited query keeps the current elements.
            elems.removeAll {
                onRemove(it.toDBDict())
                true
            }
            val qq = q.limit(newLimit)
            setQuery(qq)
        }
        registerFirestoreListener()
    }

    fun getPinStats(){
        var maxLat: PTPin? = null
        var maxLong: PTPin? = null
        var minLat: PTPin? = null
        var minLong: PTPin? = null
        // Tracks the pins with the highest and lowest lat and long. On ties, the minimum moves to
        // the later pin because it uses >=, while the maximum stays with the earlier pin.
        for(e in elems){
            if(maxLat != null){
                if(maxLat.lat < e.lat){
                    maxLat = e
                }
            } else {
                maxLat = e
            }


            if(minLat != null){
                if(minLat.lat >= e.lat){
                    minLat = e
                }
            } else {
                minLat = e
            }

            if(maxLong != null){
                if(maxLong.long < e.long){
                    maxLong = e
                }
            } else {
                maxLong = e
            }

            if(minLong != null){
                if(minLong.long >= e.long){
                    minLong = e
                }
            } else {
                minLong = e
            }

        }

    }



    fun updatePinStatsFromChanges(changes: List<MutableMap<String, Any>>, updateParentStats: Boolean = false, updateStats: Boolean = false){

        // Holds only the parents touched by this batch of changes. Each starts at zero counts with
        // a dateModified timestamp.
        val parentStats = mutableMapOf<String, MutableMap<String, Long>>()

        changes.forEach {
            try {
                val pin = PTPin(it)
                if(!parentStats.containsKey(pin.parentDBIdentifier)){
                    parentStats[pin.parentDBIdentifier] = mutableMapOf(pinStatfield to 0L, wishStatField to 0L, "dateModified" to System.currentTimeMillis())
                }
            } catch (e: IllegalArgumentException){
                // A change that PTPin cannot parse is logged and skipped.
                Log.e(TAG, e.localizedMessage)
            }
        }


        var pinCount = 0
        var wishCount = 0
        // Counts run over every element, not just the changed ones, so each touched parent gets
        // its full total. For example, if parent X has two pins and one wish, X gets pinCount 2
        // and wishCount 1.
        elems.forEach {
            if(it.wishlist){
                wishCount++

                if(parentStats.containsKey(it.parentDBIdentifier)){
                    parentStats[it.parentDBIdentifier]!![wishStatField] = parentStats[it.parentDBIdentifier]!![wishStatField]!!+1
                }
            } else {
                pinCount++

                if(parentStats.containsKey(it.parentDBIdentifier)){
                    parentStats[it.parentDBIdentifier]!![pinStatfield] = parentStats[it.parentDBIdentifier]!![pinStatfield]!!+1
                }
            }
        }


        // The last totals are updated only when they are actually written, so with updateStats
        // false the next call compares against the older values.
        if(lastPinStat != pinCount || lastWishStat != wishCount) {

            if(updateStats) {
                Log.w(TAG, "SETTING <STATS>")
                statLocation.set(mapOf(pinStatfield to pinCount, wishStatField to wishCount), SetOptions.merge())

                lastPinStat = pinCount
                lastWishStat = wishCount
            }
        }

        if(updateParentStats){
            for(p in parentStats){
                // Pins with an empty parent id have no document to write to.
                if(p.key == ""){
                    continue
                }

                val pc = p.value[pinStatfield]!!
                val wc = p.value[wishStatField]!!

                if(lastParentsStats.containsKey(p.key) && lastParentsStats[p.key]!![pinStatfield]!! == pc && lastParentsStats[p.key]!![wishStatField]!! == wc){
                    continue
                }

                // When a parent's last pin is removed, pc and wc are both 0, so its document is
                // deleted and its cache entry dropped.
                if(pc + wc > 0) {
                    Log.w(TAG, "SETTING <PARENTSTAT - ${p.key}>")
                    parentStatLocation.document(p.key).set(p.value, SetOptions.merge())

                    // The cached map leaves out dateModified, because only the counts are
                    // compared.
                    lastParentsStats[p.key] = mutableMapOf(wishStatField to wc, pinStatfield to pc)
                } else {
                    parentStatLocation.document(p.key).delete()
                    lastParentsStats.remove(p.key)
                }
            }
        }
    }

    override fun onAllChanges(changes: List<MutableMap<String, Any>>) {
        StatsManager.updatePinStats()

        updatePinStatsFromChanges(changes, updateParentStats = true, updateStats = true)


        if(firstRun){

            // Each known country whose iso matches no element has its stat document deleted,
            // looked up by its dbid.
            PTGlobal.allCountriesManager.all.forEach {
                var found = false
                for (e in elems) {
                    if (e.iso == it.iso) {
                        found = true
                        break
                    }
                }


                if (!found){
                    parentStatLocation.document(it.dbid).delete()
                }
            }

            firstRun = false
        }
    }

    override fun addPin(pin: PTPin, wishlist: Boolean, continuation: () -> Unit) {
        // The wishlist flag is set before insert, so the stored pin carries it.
        pin.wishlist = wishlist
        Log.i(TAG, "Gonna addd ${pin.name}")
        super.insert(pin, continuation)

    }
}
