/*
 * Unwraps a search result according to kind and resolves the resolver with it. Kind 0 logs the
 * prediction list of an autocomplete response and resolves with it. Kind 1 passes a list through
 * unchanged. Any other kind resolves with a Pin, which may be null.
 */
package app.search

import android.util.Log
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.evrerio.evrerio.dataclasses.Pin
import app.task.TaskScope as PromiseResolver
import app.task.TaskScope as Resolver

/** Passes a search result on to [resolver]; [kind] tells the result's type. */
class PredictionResultHandler(val resolver: Resolver, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val findAutocompletePredictionsResponse = result as FindAutocompletePredictionsResponse
                Log.i("GMSClient", "Results: " + findAutocompletePredictionsResponse.autocompletePredictions)
                (resolver as PromiseResolver).resolve(findAutocompletePredictionsResponse.autocompletePredictions)
            }
            // A result that is not a List throws ClassCastException here, so the resolver is never
            // resolved.
            1 -> (resolver as PromiseResolver).resolve(result as List<*>)
            else -> {
                val res = result as Pin?
                (resolver as PromiseResolver).resolve(res)
            }
        }
    }

}
