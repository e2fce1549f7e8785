package app.map

import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.Lambda
import pinservice.PinIdType
import pinservice.PinLookup
import results.FailureResult
import results.ResultOrFailure
import results.SuccessfulResult
import submission.Submissions
import transforms.PinTransform

class PinLookupFunction(
    val query: String,
    val lookupKey: String,
    val isPlace: Boolean,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Failures pass on as rejected, and a found pin resolves unchanged. A null pin starts a new
     * lookup of query by place ID, typed PLACE or PIN by isPlace and transformed by
     * PinTransform(5).
     */
    override fun invoke(o: Any?): Any? {
        val outcome = o as ResultOrFailure<*>
        return when (outcome) {
            is FailureResult -> {
                Submissions.rejected(outcome.exception)
            }
            is SuccessfulResult -> {
                val result = outcome.result as Pin?
                if (result == null) {
                    val type = if (isPlace) PinType.PLACE else PinType.PIN
                    PinLookup.lookup(query, PinIdType.PLACEID, type, lookupKey).then(PinTransform(5))
                } else {
                    Submissions.resolved(result)
                }
            }
        }
    }
}
