/*
 * Builds a Places autocomplete request from the builder held in a shared reference and sends it
 * through the shared places client. On success, PredictionResultHandler kind 0 resolves the
 * resolver with the predictions, and on failure the failure goes to the same resolver.
 */
package app.search

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlin.jvm.internal.Ref
import app.map.FailureDispatcher as TaskFailureAdapter
import app.map.SuccessDispatcher as SuccessListenerAdapter
import app.task.TaskScope as Resolver

/** Runs a Places autocomplete query and hands its outcome to the resolver. */
class AutocompleteSearcher(val clientBuilder: Ref.ObjectRef<*>) : (Resolver) -> Unit {

    override fun invoke(resolver: Resolver) {
        // This throws if GeocodeClient.placesClient has not been set before the call.
        val placesClient = GeocodeClient.placesClient!!
        val task = placesClient.findAutocompletePredictions((clientBuilder.element as FindAutocompletePredictionsRequest.Builder).build())
        task.addOnSuccessListener(SuccessListenerAdapter(PredictionResultHandler(resolver, 0), 2)).addOnFailureListener(TaskFailureAdapter(resolver, 2))
    }
}
