/*
 * Acts either as a failure handler for TaskCombiner or, in mode 4, as a search stage that falls
 * back to Places autocomplete. In the failure modes the constructor slots carry the combiner's
 * objects, so one failed task cancels and rejects the whole combination. In mode 4 an empty pin
 * list starts a prediction request. AutocompleteMapper mode 0 expands its results, which then go
 * to PinSearchFunction mode 6. Non-empty pins and errors pass through as ready tasks.
 */
package app.map

import android.content.Context
import android.util.Log
import com.shopify.promises.Promise
import app.evrerio.lambdas.PinSearchFunction
import app.search.AutocompleteSearcher as AutocompleteRequestTask
import app.search.GeocodeClient
import app.task.SearchTask
import app.task.TaskEmitter
import app.task.TaskError
import app.task.TaskResult
import app.task.TaskValue
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.evrerio.evrerio.dataclasses.Viewport
import java.io.Serializable
import kotlin.jvm.internal.Ref

// In modes 0-3 the fourth and fifth values are a combiner's emitter and cancel callback;
// mode 4 falls back to a Places autocomplete search when no pins were found.
class AutocompleteQuery(
    val viewport: Serializable?,
    val query: Serializable?,
    val context: Any?,
    val country: Any?,
    val parentPlaceId: Any?,
    val mode: Int,
) : (Any?) -> Any? {
    /**
     * Runs the cancel callback first, which the combiner also registers with onCancel, and then
     * rejects the combined emitter with the failure, so the value must be an Exception.
     */
    fun fail(value: Any?) {
        (parentPlaceId as () -> Any?).invoke()
        (country as TaskEmitter<*>).reject(value as Exception)
    }

    override fun invoke(value: Any?): Any? =
        when (mode) {
            0, 1, 2, 3 -> fail(value)

            else -> {
                val result = value as TaskResult
                if (result is TaskError) {
                    SearchTask(Promise.ofError(result.error))
                } else if (result is TaskValue<*>) {
                    val pins = result.value as List<*>
                    if (pins.isEmpty()) {
                        val viewport = viewport as Viewport?
                        Log.i("SearchManager", "Trying autocomplete viewport $viewport")
                        val query = query as String
                        val context = context as Context
                        val country = country as String?
                        val parentPlaceId = parentPlaceId as String?
                        Log.i("SearchManager", "AC Query with $viewport")
                        Log.i("GMSClient", "AutoComplete Query $query, $viewport")
                        // Places must be initialized with a context before a client can be
                        // created. The client is stored in GeocodeClient.placesClient for shared
                        // use, and later calls skip this while Places reports it is initialized.
                        if (!Places.isInitialized()) {
                            Places.initialize(context, "YOUR_PLACES_API_KEY")
                            GeocodeClient.placesClient = Places.createClient(context)
                        }
                        // The builder is held in a Ref so AutocompleteRequestTask receives the
                        // holder after the bias and country have been applied.
                        val request = Ref.ObjectRef<FindAutocompletePredictionsRequest.Builder>()
                        request.element = FindAutocompletePredictionsRequest.builder()
                        if (viewport != null) {
                            Log.i("GMSClient", "setting location bias to $viewport")
                            request.element =
                                request.element.setLocationBias(RectangularBounds.newInstance(viewport.toLatLngBounds()))
                        }
                        if (country != null) {
                            request.element = request.element.setCountry(country)
                        }
                        request.element.setQuery(query)
                        Log.i("GMSClient", "HERE")
                        // Country and parentPlaceId fill AutocompleteMapper's viewport and query
                        // slots, so a non-null country sets the limit flag of each per-prediction
                        // location search.
                        SearchTask(AutocompleteRequestTask(request))
                            .then(AutocompleteMapper(0, country, parentPlaceId))
                            .then(PinSearchFunction(6))
                    } else {
                        SearchTask(Promise.ofSuccess(pins))
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
}
