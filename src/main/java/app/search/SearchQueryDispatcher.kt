/*
 * Maps a numeric kind to one search on the default runner: 0 runs the cache pass, 1 the full
 * Firestore pass, 2 geocoding of the query text, and any other value reverse geocoding of the
 * given pins. Kinds 1 and 2 log their own analytics event first.
 */
package app.search

import android.os.Bundle
import android.util.Log
import analytics.AnalyticsHolder
import com.evrerio.evrerio.dataclasses.Pin

internal class SearchQueryDispatcher (
    private val kind: Int
) {
    suspend fun runSearch(query: String, pins: List<Pin>): List<Pin> {
        with(SearchEngine.defaultRunner) {
            return when (kind) {
                0 -> searchCache(query, pins)
                1 -> {
                    Log.i("SearchEngineComp", "Running Firestore Query for $query")
                    val bundle = Bundle()
                    bundle.putString("Search Text", query)
                    AnalyticsHolder.analytics?.logEvent("Firebase_Search_Performed", bundle)
                    queryFirestoreInternal(query, false)
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("Search Text", query)
                    AnalyticsHolder.analytics?.logEvent("Geocode_Search_Performed", bundle)
                    queryPinsByText(query, false)
                }
                else -> searchCoordsForPins(query, pins)
            }
        }
    }
}
