/*
 * Builds the full location search. Several Firestore queries over allLocations, or over a parent's
 * subpins, run together and are merged, and empty results fall back first to geocoding and then to
 * Places autocomplete. search chains TaskCombiner, AutocompleteMapper mode 1, AutocompleteQuery
 * mode 4 and ResultTransform mode 0 in that order, and each stage receives the previous stage's
 * result. The companion holds one shared Firestore instance and the regex used to strip accents
 * from queries.
 */
package app.map

import android.content.Context
import android.util.Log
import app.evrerio.lambdas.PinSearchFunction
import app.task.SearchTask
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Viewport
import java.text.Normalizer
import kotlin.jvm.internal.Ref

abstract class SearchManager {

    companion object {

        @JvmField
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()

        @JvmField
        val diacriticsPattern = Regex("\\p{InCombiningDiacriticalMarks}+")

        @JvmStatic
        fun searchLocations(searchQueryIso: String?, uid: String?, query: String?, limit: Boolean): SearchTask {
            // Starts with ResultTransform mode 5, which fetches locations for searchQueryIso, then
            // applies the lookup and name-override stages with the given query, uid and limit
            // flag.
            return SearchTask(ResultTransform(searchQueryIso, 5))
                .then(PinLookupFunction(searchQueryIso, query, limit))
                .then(PinNameOverride(uid, limit))
        }

        @JvmStatic
        fun pinsFromSnapshot(
            snap: QuerySnapshot,
            countryIso: String?,
        ): ArrayList<Pin> = snap.documentChanges.mapNotNullTo(ArrayList()) {
            val pin: Pin = it.document.toObject(Pin::class.java)
            Log.i("SearchManager", "PINS ${pin.name}, ${pin.iso}, $countryIso, ${pin.numUsers}")
            // A null countryIso keeps every pin. Otherwise only pins whose iso equals it are kept.
            if ((countryIso == null) || pin.iso == countryIso) {
                pin
            } else {
                null
            }
        }

        @JvmStatic
        fun queryLocations(query: String, countryIso: String?, parentPlaceID: String?): SearchTask {
            // The collection is held in a Ref and set before NumUsersQuery is built, so the query
            // reads the subpins collection when a parent is given.
            val ref = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            ref.element = locations
            // With a parent, the subpins of that location are searched instead of the top-level
            // collection.
            if (parentPlaceID != null) {
                ref.element = locations.document(parentPlaceID).collection("subpins")
            }
            return SearchTask(NumUsersQuery(ref, query, countryIso, 1))
        }

        @JvmStatic
        fun queryLocationsLimited(text: String, field: String, countryIso: String?, parentPlaceID: String?, limit: Long): SearchTask {
            val ref = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            ref.element = locations
            if (parentPlaceID != null) {
                ref.element = locations.document(parentPlaceID).collection("subpins")
            }
            return SearchTask(NumUsersRangeQuery(ref, field, text, limit, countryIso))
        }

        @JvmStatic
        fun search(query: String, context: Context, countryIso: String?, viewport: Viewport?, parentPlaceID: String?): SearchTask {
            Log.i("SearchManager", "Running query $query")
            // Both the accent-free and the original spelling are queried, so "Café" runs as both
            // "Cafe" and "Café".
            val temp = Normalizer.normalize(query, Normalizer.Form.NFD)
            val sanitized = diacriticsPattern.replace(temp, "")
            val sanitizedQuery = queryLocations(sanitized, countryIso, parentPlaceID)
            val rawQuery = queryLocations(query, countryIso, parentPlaceID)
            val locationsRef = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            locationsRef.element = locations
            if (parentPlaceID != null) {
                locationsRef.element = locations.document(parentPlaceID).collection("subpins")
            }
            val numUsersQuery = NumUsersQuery(locationsRef, sanitized, countryIso, 0)
            // Both name queries read the parent's subpins; the sanitized one keeps the country
            // filter of the others.
            val sanitizedNameQuery = queryLocationsLimited(sanitized, "sanitized_name", countryIso, parentPlaceID, 5L)
            val nameQuery = queryLocationsLimited(query, "name", null, parentPlaceID, 25L)
            // The five tasks resolve together as an array of pin lists in this order, and
            // PinSearchFunction mode 8 receives that array.
            val tasks = listOf(sanitizedQuery, rawQuery, SearchTask(numUsersQuery), sanitizedNameQuery, nameQuery)
            val combined =
                SearchTask(TaskCombiner(1, tasks))
                    .then(PinSearchFunction(8))
            val mapped = combined.then(AutocompleteMapper(1, parentPlaceID, query))
            // This stage queries Places only when the earlier stages produced no pins, biasing
            // toward the viewport when one is given.
            val withAutocomplete = mapped.then(AutocompleteQuery(viewport, query, context, countryIso, parentPlaceID, 4))
            // A non-null parentPlaceID marks every resulting pin as a PLACE with that parent.
            val transformed = withAutocomplete.then(ResultTransform(parentPlaceID, 0))
            return transformed
        }
    }
}
