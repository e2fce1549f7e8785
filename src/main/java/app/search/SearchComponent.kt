/*
 * Gathers pins for a query from four sources: a cache pass, Firestore text lookups, geocoding of
 * the query text, and reverse geocoding of each eligible pin's coordinates. Each method starts its
 * asynchronous requests and hands them a collector or callback. It then suspends in 50 ms polling
 * steps until every request has reported. The collector-based methods raise a pending counter once
 * per request before starting it, and keep results in a reference that the collector is given.
 */
package app.search

import android.os.Bundle
import android.util.Log
import analytics.AnalyticsHolder
import common.PendingCounter
import app.util.CoroutineDelay
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.Ref
import com.google.firebase.firestore.FirebaseFirestore

// Runs the cache, Firestore-text, Geocode-text and Geocode-coords searches.
internal class SearchComponent {
    internal suspend fun searchCoordsForPins(searchString: String, pins: List<Pin>): List<Pin> {
        val pendingCounter = PendingCounter()
        // Held in a reference so the collector can reach the same list this method returns after
        // the wait.
        val results = Ref.ObjectRef<List<Pin>>()
        results.element = ArrayList()
        val sink = SearchResultsCollector(results, pendingCounter, 1)
        pins.forEach { pin ->
            // Only query pins whose types are known and contain none of the excluded types
            val googleTypes = pin.googleTypes
            if (googleTypes != null &&
                googleTypes.intersect(SearchEngine.excludedTypes).isEmpty()
            ) {
                pendingCounter.increment()
                // Coordinates are sent as "lat,long" text, so a pin at 40.1, -3.5 becomes
                // "40.1,-3.5". Each eligible pin costs one request and one counter increment.
                GeocodeClient.geocodeQuery(
                    "${pin.lat},${pin.`long`}", SearchMode.COORDS,
                    PinType.PIN, false, sink
                )
            }
        }
        val bundle = Bundle()
        bundle.putString("Search Text", searchString)
        AnalyticsHolder.analytics?.logEvent("Municipality_Search_Performed", bundle)
        // Suspends until the counter shared with the collector is back to zero. With no eligible
        // pins it returns the empty list at once.
        while (pendingCounter.value > 0) CoroutineDelay.delay(50)
        return results.element
    }

    internal suspend fun searchCache(searchText: String, pins: List<Pin>): List<Pin> {
        Log.i("SearchEngineComp", "Running cache query for $searchText")
        val bundle = Bundle()
        bundle.putString("Search Text", searchText)
        AnalyticsHolder.analytics?.logEvent("Cache_Search_Performed", bundle)
        val cacheResults = queryFirestoreInternal(searchText, true)
        // Geocode text results come first and Firestore results after. Plain list concatenation
        // keeps a pin returned by both.
        return queryPinsByText(searchText, true) + cacheResults
    }

    internal suspend fun queryFirestoreInternal(
        searchText: String, querySecondCharListOnly: Boolean
    ): List<Pin> {
        val pendingCounter = PendingCounter()
        val results = Ref.ObjectRef<List<Pin>>()
        results.element = ArrayList()
        val sink = SearchResultsCollector(results, pendingCounter, 0)
        // Each increment happens before its request starts, so the final wait covers all four
        // requests.
        pendingCounter.increment()
        FirestoreSearchClient.INSTANCE.search(searchText, true, false, querySecondCharListOnly, sink)
        pendingCounter.increment()
        FirestoreSearchClient.INSTANCE.search(searchText, false, false, querySecondCharListOnly, sink)
        pendingCounter.increment()
        val sanitizedText = FirestoreSearchClient.sanitize(searchText)
        // With the flag set, the third request only reads a cached entry keyed "contains_false_"
        // plus the sanitized text. Otherwise it queries the destination collection for documents
        // whose names array holds that text, under the same key.
        if (querySecondCharListOnly) {
            val lengthDocId = "contains_false_$sanitizedText"
            FirestoreSearchClient.runCacheOnly(lengthDocId, sink)
        } else {
            val bareQuery = FirebaseFirestore.getInstance()
                .collection("destination")
                .whereArrayContains("names", sanitizedText)
            FirestoreSearchClient.INSTANCE.runFirestoreQuery(
                bareQuery, "contains_false_$sanitizedText", sink
            )
        }
        pendingCounter.increment()
        FirestoreSearchClient.INSTANCE.search(searchText, false, true, querySecondCharListOnly, sink)
        while (pendingCounter.value > 0) CoroutineDelay.delay(50)
        Log.i("SearchEngineComp", "FirestoreQueryInternal Returning ${results.element}")

        return results.element
    }

    internal suspend fun queryPinsByText(
        searchText: String, querySecondCharListOnly: Boolean
    ): List<Pin> {
        val results: Array<List<Pin>?> = arrayOfNulls(1)
        GeocodeClient.geocodeQuery(
            searchText, SearchMode.TEXT,
            PinType.PIN, querySecondCharListOnly,
            { pinResults: List<Pin> -> results[0] = pinResults }
        )
        // Polls until the callback stores a list. An empty list still ends the wait, because only
        // null means pending.
        while (results[0] == null) CoroutineDelay.delay(50)
        return results[0]!!
    }
}
