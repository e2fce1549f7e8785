/*
 * Searches stored location pins in Firestore and, when none match, falls back to a Google address
 * geocode and then to Places autocomplete. runQuery sends five Firestore lookups at once and joins
 * them. It filters and ranks the pins it gets, and it moves to the geocode and autocomplete stages
 * only while the stage before returned nothing. seeMoreState records which fallback stage has run:
 * runQuery resets it, and seeMore picks up from it to fetch more results, so seeMore relies on the
 * state left by the last runQuery. Each search returns a Promise of PTPin lists, and an error from
 * any step rejects that promise.
 */
package com.evrerio.evrerio

import android.content.Context
import android.util.Log
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.shopify.promises.Promise
import java.text.Normalizer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object SearchManager {
    private val db = Firebase.firestore
    /**
     * Matches runs of Unicode combining marks, which NFD decomposition splits off from their base
     * letters.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    private val TAG = "SearchManager"
    /**
     * Cleared through the canSeeMore setter; runQuery sets it back to true.
     */
    private var canSeeMoreFlag = true
    // More results can be requested until the autocomplete stage has been reached
    var canSeeMore : Boolean
        get() = canSeeMoreFlag && seeMoreState < 2
        set(value) { canSeeMoreFlag = value }
    /**
     * 0 means only Firestore has been searched, 1 that the address geocode has run, 2 that
     * autocomplete has run; runQuery and seeMore both read and write it.
     */
    private var seeMoreState = 0

    /**
     * Removes diacritics by decomposing to NFD and deleting the combining marks, so "Évora"
     * becomes "E" plus a combining accent and then "Evora". Case and all other characters stay as
     * they are.
     */
    fun sanitize(query: String): String {
        val temp = Normalizer.normalize(query, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }

    /**
     * Turns each Firestore document into a PIN-typed PTPin. When iso is given, only documents
     * whose "iso" field equals it are kept; a null iso keeps every document. Snapshot order is
     * kept.
     */
    fun getPinsForDbResults(snap: QuerySnapshot, iso: String?): List<PTPin> {
        val results = mutableListOf<PTPin>()
        snap.forEach {
            if (iso == null || it.data["iso"] as String == iso) {
                val data = it.data
                // Written into the document's data map before the map is handed to PTPin.
                data["pinType"] = PinType.PIN
                results.add(PTPin(data))
            }
        }
        return results
    }

    /**
     * Top-level searches read allLocations, while a parentPlaceID limits the search to that
     * location's subpins subcollection. The name must equal query exactly, which is why runQuery
     * tries both the raw and the sanitized form.
     */
    fun queryExactMatch(query: String, iso: String? = null, parentPlaceID: String? = null) : Promise<List<PTPin>, Exception> {
        val baseQuery = if (parentPlaceID == null) {
            db.collection("allLocations")
        } else {
            db.collection("allLocations").document(parentPlaceID).collection("subpins")
        }
        return Promise<List<PTPin>, Exception> {
            baseQuery
                .orderBy("numUsers", Query.Direction.DESCENDING)
                .whereEqualTo("name", query)
                .get()
                .addOnSuccessListener { snap ->
                    resolve(getPinsForDbResults(snap, iso))
                }
                .addOnFailureListener { err ->
                    reject(err)
                }
        }
    }

    /**
     * Matches when query is one of the entries in the document's names array, with the same
     * collection choice and ordering as queryExactMatch.
     */
    fun queryExactLocalizedMatch(query: String, iso: String? = null, parentPlaceID: String? = null) : Promise<List<PTPin>, Exception> {
        val baseQuery = if (parentPlaceID == null) {
            db.collection("allLocations")
        } else {
            db.collection("allLocations").document(parentPlaceID).collection("subpins")
        }
        return Promise<List<PTPin>, Exception> {
            baseQuery
                .orderBy("numUsers", Query.Direction.DESCENDING)
                .whereArrayContains("names", query)
                .get()
                .addOnSuccessListener { snap ->
                    resolve(getPinsForDbResults(snap, iso))
                }
                .addOnFailureListener { err ->
                    reject(err)
                }
        }
    }

    /**
     * Finds pins whose field starts with query. Limit caps the documents fetched before the iso
     * filter runs, so fewer than limit pins can come back.
     */
    fun queryStartWith(query: String, field: String, iso: String? = null, parentPlaceID: String? = null, limit: Long = 50) : Promise<List<PTPin>, Exception> {
        val baseQuery = if (parentPlaceID == null) {
            db.collection("allLocations")
        } else {
            db.collection("allLocations").document(parentPlaceID).collection("subpins")
        }
        // Firestore requires the first orderBy to be on the field used in a range filter, so field
        // is ordered before numUsers.
        return Promise<List<PTPin>, Exception> {
            // Prefix match: values between the query and the query followed by "zzzzzzz"
            baseQuery
                .orderBy(field)
                .orderBy("numUsers", Query.Direction.DESCENDING)
                .whereGreaterThanOrEqualTo(field, query)
                .whereLessThan(field, query + "zzzzzzz")
                .limit(limit)
                .get()
                .addOnSuccessListener { snap ->
                    resolve(getPinsForDbResults(snap, iso))
                }
                .addOnFailureListener { err ->
                    reject(err)
                }
        }
    }

    /**
     * Keeps pins with at least five users and drops any pin that sameSearchResultAs matches to a
     * pin already kept. Input order therefore decides which duplicate survives, and runQuery sorts
     * by numUsers first so that the most used copy wins.
     */
    fun getCleanResults(results: List<PTPin>) : List<PTPin> {
        val res = mutableListOf<PTPin>()
        results.forEach {
            var ok = it.numUsers >= 5
            if (res.any { other -> other.sameSearchResultAs(it) }) {
                ok = false
            }
            if (ok) {
                res.add(it)
            }
        }
        if (res.size > 1) {
            res.sortByDescending { it.numUsers }
        }
        return res
    }

    fun runGeocodeQuery(query: String, iso: String? = null) : Promise<List<PTPin>, Exception> {
        return Promise<List<PTPin>, Exception> {

        }
    }

    /**
     * Resolves an autocomplete prediction to a pin. It uses the stored allLocations pin for the
     * prediction's place ID when one exists, and otherwise the first result of a place_id geocode.
     * An error from either lookup rejects the promise.
     */
    fun getPinForACResult(result: AutocompletePrediction, isPlace: Boolean = false, parentPlaceID: String?) : Promise<PTPin?, Exception> {
        val placeId = result.placeId
        val name = result.getPrimaryText(null).toString()
        return PTFirestore.getAllLocationsPin(placeId).bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> if (it.value == null) {
                    GMSClient.runGeocodeQuery(
                        placeId,
                        "place_id",
                        false,
                        pinType = if (isPlace) PinType.PLACE else PinType.PIN,
                        parentPlaceID = parentPlaceID
                    )
                        .bind {
                            when (it) {
                                is Promise.Result.Error -> Promise.ofError(it.error)
                                is Promise.Result.Success -> Promise.ofSuccess(
                                    if (it.value.size == 0) {
                                        null
                                    } else {
                                        it.value.first()
                                    }
                                )
                            }
                        }
                } else {
                    Promise.ofSuccess(it.value)
                }
            }
        }.bind {
            // When isPlace is set, the prediction's primary text replaces whatever name the stored
            // or geocoded pin had.
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    val value = it.value
                    if (isPlace && value != null) {
                        val name = result.getPrimaryText(null).toString()
                        value.name = name
                    }
                    Promise.ofSuccess(value)
                }
            }
        }
    }

    /**
     * Runs a Places autocomplete and resolves every prediction to a pin in parallel; a non-null
     * iso makes each prediction be treated as a place.
     */
    fun runAutocompleteQuery(query: String, context: Context, iso: String? = null, viewport: PTViewport? = null, typeFilter: TypeFilter = TypeFilter.REGIONS, parentPlaceID: String?) : Promise<List<PTPin>, Exception> {
        return GMSClient.autocompleteQuery(query, context, viewport, iso, typeFilter).bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    Log.i(TAG, "AC RESULS " + it.value)
                    val promises = it.value.map { result ->
                        getPinForACResult(result, iso != null, parentPlaceID = parentPlaceID)
                    }
                    // Joins the per-prediction promises into one array in prediction order: each
                    // slot is filled by its index, and the join resolves when the countdown
                    // reaches zero.
                    Promise<Array<PTPin?>, Exception> {
                        val subscriber = this
                        when {
                            promises.isEmpty() -> subscriber.resolve(emptyArray())
                            else -> {
                                val results: Array<PTPin?> = arrayOfNulls(promises.size)
                                val countdown = AtomicInteger(promises.size)
                                // Set by the first failure or by an outer cancel, so later
                                // completions cannot resolve a subscriber that was already
                                // rejected or cancelled.
                                val cancelled = AtomicBoolean()
                                val cancel = {
                                    cancelled.set(true)
                                    for (i in promises) {
                                        i.cancel()
                                    }
                                }

                                subscriber.onCancel(cancel)

                                promises.forEachIndexed { index, promise ->
                                    if (!cancelled.get()) {
                                        promise.whenComplete({ value ->
                                            results[index] = value
                                            if (countdown.decrementAndGet() == 0 && !cancelled.get()) {
                                                subscriber.resolve(results)
                                            }
                                        }, { error ->
                                            cancel()
                                            // The first error cancels every lookup still pending
                                            // and rejects the whole join.
                                            subscriber.reject(error)
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.bind {
            // Predictions that produced no pin come back as null and are dropped here.
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> Promise.ofSuccess(it.value.filterNotNull())
            }
        }
    }

    /**
     * Searches Firestore first, then tries the geocode and autocomplete fallbacks only while the
     * stage before returned no pins. Resolves with pins sorted by numUsers, descending.
     */
    fun runQuery(query: String, context: Context, iso: String? = null, viewport: PTViewport? = null, parentPlaceID: String? = null) : Promise<List<PTPin>, Exception> {
        Log.i(TAG, "Running query $query")
        // A new search restarts the see-more progression that seeMore reads.
        seeMoreState = 0
        canSeeMoreFlag = true
        val clean = sanitize(query)

        // Exact matches on the sanitized and the raw name, a localized-name match, and prefix
        // matches on sanitized_name (up to 5) and on name (up to 25), all started together.
        val promises = listOf(
            queryExactMatch(clean, iso, parentPlaceID),
            queryExactMatch(query, iso, parentPlaceID),
            queryExactLocalizedMatch(clean, iso, parentPlaceID),
            queryStartWith(clean, "sanitized_name", iso, parentPlaceID = parentPlaceID, limit = 5),
            queryStartWith(query, "name", iso, parentPlaceID = parentPlaceID, limit = 25)
        )

        // The same index-ordered join as in runAutocompleteQuery, so one failing Firestore query
        // rejects the whole search even when the others succeeded.
        return Promise<Array<List<PTPin>>, Exception> {
            val subscriber = this
            when  {
                promises.isEmpty() -> subscriber.resolve(emptyArray())
                else -> {
                    val results: Array<List<PTPin>?> = arrayOfNulls(promises.size)
                    val countdown = AtomicInteger(promises.size)
                    val cancelled = AtomicBoolean()
                    val cancel = {
                        cancelled.set(true)
                        for (i in promises) {
                            i.cancel()
                        }
                    }

                    subscriber.onCancel(cancel)

                    promises.forEachIndexed { index, promise ->
                        if (!cancelled.get()) {
                            promise.whenComplete({ value ->
                                results[index] = value
                                if (countdown.decrementAndGet() == 0 && !cancelled.get()) {
                                    // Every slot has been filled by the time the countdown reaches
                                    // zero, so the non-null assertion holds.
                                    subscriber.resolve(results.map { it!! }.toTypedArray())
                                }
                            }, { error ->
                                cancel()
                                subscriber.reject(error)
                            })
                        }
                    }
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    // Flattens the five lists, sorts them so that getCleanResults keeps the most
                    // used duplicate, and keeps the top five. For example, a pin found by both
                    // exact queries appears twice, and only one copy remains.
                    Promise.ofSuccess(getCleanResults(it.value.flatMap { it }.sortedByDescending {
                        it.numUsers
                    }).take(5))
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> if (parentPlaceID == null && it.value.size == 0) {
                    Log.i(TAG, "Trying geocode as no results for PIN")
                    seeMoreState = 1
                    GMSClient.runGeocodeQuery(query, "address", false, parentPlaceID = parentPlaceID)
                } else {
                    Promise.ofSuccess(it.value)
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> if (it.value.size == 0) {
                    Log.i(TAG, "Trying autocomplete")
                    seeMoreState = 2
                    runAutocompleteQuery(query, context, iso, viewport, TypeFilter.REGIONS, parentPlaceID)
                } else {
                    Promise.ofSuccess(it.value)
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    // Pins found inside a parent place are retyped as places and linked to that
                    // parent, whichever stage produced them.
                    if (parentPlaceID != null) {
                        it.value.forEach {
                            it.pinType = PinType.PLACE
                            it.parentPlaceID = parentPlaceID
                        }
                    }

                    Promise.ofSuccess(it.value.sortedByDescending { it.numUsers })
                }
            }
        }
    }

    /**
     * Appends each pin from results2 whose placeID is not yet present, checking against pins
     * appended earlier as well, and returns the union sorted by numUsers, descending. For example,
     * results1 A(10), B(3) and results2 B(7), C(5) give A(10), C(5), B(3), keeping the B from
     * results1.
     */
    fun mergeResults(results1: List<PTPin>, results2: List<PTPin>) : List<PTPin> {
        val newRes = results1.toMutableList()
        results2.forEach {res ->
            var found = false
            newRes.forEach {nr ->
                if (nr.placeID == res.placeID) {
                    found = true
                }
            }
            if (!found) {
                newRes.add(res)
            }
        }
        return newRes.sortedByDescending { it.numUsers }
    }

    /**
     * Continues the fallback chain from the current seeMoreState and adds any new pins to results.
     * From state 0 it runs the address geocode and moves to 1. From state 1, or when the geocode
     * added nothing new, it runs autocomplete and moves to 2. At state 2 it returns results
     * unchanged.
     */
    fun seeMore(query: String, context: Context, iso: String? = null, viewport: PTViewport? = null, parentPlaceID: String? = null, results: List<PTPin> = listOf()): Promise<List<PTPin>, Exception> {
        if (seeMoreState == 2) {
            Log.i(TAG, "MORE DONE")
            return Promise.ofSuccess(results)
        }
        Log.i(TAG, "IN SEE MORE")
        // Starts from an empty success so that each stage below can be written as a bind.
        return Promise.ofSuccess(listOf<PTPin>()).bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> when {
                    seeMoreState == 0 -> {
                        seeMoreState = 1
                        GMSClient.runGeocodeQuery(query, "address", false, parentPlaceID = parentPlaceID)
                    }
                    else -> Promise.ofSuccess(results)
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    val newResults = mergeResults(results, it.value)
                    // If the state was already 1 on entry, the stage before passed results
                    // straight through, so the merge adds nothing and autocomplete runs next. A
                    // geocode that returns only pins already shown leads here as well.
                    if (seeMoreState == 1 && newResults.size == results.size) {
                        seeMoreState = 2
                        runAutocompleteQuery(query, context, iso, viewport, TypeFilter.REGIONS, parentPlaceID)
                    } else {
                        Promise.ofSuccess(newResults)
                    }
                }
            }
        }.bind {
            when (it) {
                is Promise.Result.Error -> Promise.ofError(it.error)
                is Promise.Result.Success -> {
                    // Merges again so that autocomplete pins are added to results; in the other
                    // branches this merge leaves the set as it was.
                    Promise.ofSuccess(mergeResults(results, it.value))
                }
            }
        }
    }
}
