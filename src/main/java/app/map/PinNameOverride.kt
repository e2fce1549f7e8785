/*
 * Continuation for a task outcome that always yields a Promise. A failure becomes a failed promise
 * carrying the same error. A success yields the found Pin, renamed when overwriteName is set, or
 * an invalid placeholder Pin when nothing was found.
 */
package app.map

import com.evrerio.evrerio.dataclasses.Pin
import kotlin.jvm.internal.Lambda
import app.task.TaskError as FailureResult
import app.task.TaskResult as ResultOrFailure
import app.task.TaskValue as SuccessfulResult
import com.shopify.promises.Promise

class PinNameOverride(
    val newName: String?,
    val overwriteName: Boolean,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val outcome = o as ResultOrFailure
        return when (outcome) {
            is FailureResult -> {
                Promise.ofError<Any?, Exception>(outcome.error)
            }
            is SuccessfulResult<*> -> {
                val result = outcome.value as Pin?
                if (overwriteName && result != null) {
                    // A null newName sets the name to an empty string instead of leaving the old
                    // name.
                    result.name = newName ?: ""
                }
                // Placeholder used when no pin was found
                val newPin = Pin()
                // Callers can tell the placeholder from a real pin by isValid being false.
                newPin.isValid = false
                Promise.ofSuccess<Any?, Exception>(result ?: newPin)
            }
        }
    }
}
