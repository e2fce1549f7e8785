package app.map

import com.evrerio.evrerio.dataclasses.Pin
import kotlin.jvm.internal.Lambda
import results.FailureResult
import results.ResultOrFailure
import results.SuccessfulResult
import submission.Submissions

class PinNameOverride(
    val newName: String?,
    val overwriteName: Boolean,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Failures pass on as rejected. With overwriteName set, a found pin's name becomes newName, or
     * empty when that is null. Callers never receive null.
     */
    override fun invoke(o: Any?): Any? {
        val outcome = o as ResultOrFailure<*>
        return when (outcome) {
            is FailureResult -> {
                Submissions.rejected(outcome.exception)
            }
            is SuccessfulResult -> {
                val result = outcome.result as Pin?
                if (overwriteName && result != null) {
                    result.name = newName ?: ""
                }
                // Placeholder used when no pin was found
                val newPin = Pin()
                newPin.valid = false
                Submissions.resolved(result ?: newPin)
            }
        }
    }
}
