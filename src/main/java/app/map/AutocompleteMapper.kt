/*
 * Turns the result of one search stage into the next SearchTask, with behaviour chosen by mode.
 * Mode 0 expands autocomplete predictions into one location search per prediction and merges those
 * searches. Any other mode passes found pins on, or falls back to geocoding the query. In both
 * modes an error result becomes a failed task, and any other kind of result throws.
 */
package app.map

import android.util.Log
import com.shopify.promises.Promise
import app.search.GeocodeClient
import app.search.SearchMode
import app.task.SearchTask
import app.task.TaskError
import app.task.TaskResult
import app.task.TaskValue
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType

class AutocompleteMapper(
    val mode: Int,
    val viewport: String?,
    val query: String?,
) : (TaskResult) -> SearchTask {
    override fun invoke(result: TaskResult): SearchTask =
        when (mode) {
            0 -> {
                if (result is TaskError) {
                    SearchTask(Promise.ofError(result.error))
                } else if (result is TaskValue<*>) {
                    // Each prediction yields one searchLocations task keyed by its place id and
                    // primary text, with the limit flag set whenever viewport is non-null.
                    // TaskCombiner mode 0 resolves once all of them finish.
                    val predictions = result.value as List<AutocompletePrediction>
                    Log.i("SearchManager", "AC RESULS $predictions")
                    val tasks =
                        predictions.map { prediction ->
                            SearchManager.searchLocations(
                                prediction.placeId,
                                prediction.getPrimaryText(null).toString(),
                                query,
                                viewport != null,
                            )
                        }
                    SearchTask(TaskCombiner(0, tasks))
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                if (result is TaskError) {
                    SearchTask(Promise.ofError(result.error))
                } else if (result is TaskValue<*>) {
                    val pins = result.value as List<Pin>
                    // SearchManager.search passes parentPlaceID as viewport, so geocoding runs
                    // only for searches without a parent that found no pins.
                    if ((viewport == null) && pins.isEmpty()) {
                        Log.i("SearchManager", "Trying geocode as no results for PIN")
                        GeocodeClient.geocodeFlow(query, SearchMode.TEXT, PinType.PIN, viewport)
                    } else {
                        SearchTask(Promise.ofSuccess(pins))
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
}
