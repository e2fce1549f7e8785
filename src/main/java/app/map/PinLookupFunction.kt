/*
 * Continuation for a task outcome that always yields a Promise. A failure becomes a failed promise
 * carrying the same error, and a found Pin becomes a successful promise. A null Pin starts a
 * geocode lookup of query by place ID, whose result is chained through PinTransform(5).
 */
package app.map

import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.Lambda
import app.evrerio.lambdas.PinSearchFunction as PinTransform
import app.search.GeocodeClient as PinLookup
import app.search.SearchMode as PinIdType
import app.task.TaskError as FailureResult
import app.task.TaskResult as ResultOrFailure
import app.task.TaskValue as SuccessfulResult
import com.shopify.promises.Promise

class PinLookupFunction(
    val query: String?,
    val lookupKey: String?,
    val isPlace: Boolean,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val outcome = o as ResultOrFailure
        return when (outcome) {
            is FailureResult -> {
                Promise.ofError<Any?, Exception>(outcome.error)
            }
            is SuccessfulResult<*> -> {
                // The value must be a Pin or null, and anything else throws ClassCastException
                // here.
                val result = outcome.value as Pin?
                if (result == null) {
                    // isPlace sets only the pin type passed to the lookup, so lookupKey and query
                    // are forwarded unchanged.
                    val type = if (isPlace) PinType.PLACE else PinType.PIN
                    PinLookup.geocodeFlow(query, PinIdType.PLACEID, type, lookupKey).then(PinTransform(5))
                } else {
                    Promise.ofSuccess<Any?, Exception>(result)
                }
            }
        }
    }
}
