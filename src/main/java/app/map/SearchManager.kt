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
            return SearchTask(ResultTransform(searchQueryIso, 5))
                .then(PinLookupFunction(searchQueryIso, query, limit))
                .then(PinNameOverride(uid, limit))
        }

        @JvmStatic
        fun pinsFromSnapshot(
            snap: QuerySnapshot,
            uid: String?,
        ): ArrayList<Pin> = snap.documentChanges.mapNotNullTo(ArrayList()) {
            val pin: Pin = it.document.toObject(Pin::class.java)
            Log.i("SearchManager", "PINS ${pin.name}, ${pin.iso}, $uid, ${pin.numUsers}")
            // A null uid keeps every pin. Otherwise only pins whose iso equals uid are kept.
            if ((uid == null) || pin.iso == uid) {
                pin
            } else {
                null
            }
        }

        @JvmStatic
        fun queryLocations(query: String, cache: String?, iso: String?): SearchTask {
            val ref = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            ref.element = locations
            // With an iso, the subpins of that location are searched instead of the top-level
            // collection.
            if (iso != null) {
                ref.element = locations.document(iso).collection("subpins")
            }
            return SearchTask(NumUsersQuery(ref, query, cache, 1))
        }

        @JvmStatic
        fun queryLocationsLimited(text: String, field: String, cache: String?, context: String?, limit: Long): SearchTask {
            val ref = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            ref.element = locations
            if (context != null) {
                ref.element = locations.document(context).collection("subpins")
            }
            return SearchTask(NumUsersRangeQuery(ref, field, text, limit, cache))
        }

        @JvmStatic
        fun search(query: String, context: Context, cache: String?, viewport: Viewport?, iso: String?): SearchTask {
            Log.i("SearchManager", "Running query $query")
            // NFD and then stripping the marks turns "Zürich" into "Zurich". Both forms are
            // searched.
            val temp = Normalizer.normalize(query, Normalizer.Form.NFD)
            val sanitized = diacriticsPattern.replace(temp, "")
            val sanitizedQuery = queryLocations(sanitized, cache, iso)
            val rawQuery = queryLocations(query, cache, iso)
            val locationsRef = Ref.ObjectRef<CollectionReference>()
            val locations = db.collection("allLocations")
            locationsRef.element = locations
            if (iso != null) {
                locationsRef.element = locations.document(iso).collection("subpins")
            }
            val numUsersQuery = NumUsersQuery(locationsRef, sanitized, cache, 0)
            // This call passes iso as context, so it reads its subpins. The name query also
            // passes iso as context and reads its subpins.
            val sanitizedNameQuery = queryLocationsLimited(sanitized, "sanitized_name", cache, iso, 5L)
            val nameQuery = queryLocationsLimited(query, "name", null, iso, 25L)
            // The order of this list sets the order of the pin lists in the combined array.
            val tasks = listOf(sanitizedQuery, rawQuery, SearchTask(numUsersQuery), sanitizedNameQuery, nameQuery)
            val combined =
                SearchTask(TaskCombiner(1, tasks))
                    .then(PinSearchFunction(8))
            // Geocoding is used only if the combined search found nothing. Places autocomplete
            // follows only if geocoding also returned nothing.
            val mapped = combined.then(AutocompleteMapper(1, iso, query))
            val withAutocomplete = mapped.then(AutocompleteQuery(viewport, query, context, cache, iso, 4))
            // A non-null iso marks every resulting pin as a PLACE with iso as its parent.
            val transformed = withAutocomplete.then(ResultTransform(iso, 0))
            return transformed
        }
    }
}
