package app.task

import com.shopify.promises.Promise

// The search pipeline's promise names: they are Shopify promise-kotlin's Promise and its parts.
typealias TaskScope = Promise.Subscriber<Any?, Exception>
typealias TaskEmitter<T> = Promise.Subscriber<T, Exception>
typealias TaskResult = Promise.Result<Any?, Exception>
typealias TaskValue<T> = Promise.Result.Success<T, Exception>
typealias TaskError = Promise.Result.Error<Any?, Exception>

/**
 * A promise of a search step. Its executor gets the subscriber to resolve or reject; [then] makes the
 * next step from this one's result (success or error), which may be a SearchTask or a Promise.
 */
class SearchTask(@JvmField val promise: Promise<Any?, Exception>) {

    constructor(executor: (TaskScope) -> Any?) : this(Promise<Any?, Exception> { executor(it) })

    @Suppress("UNCHECKED_CAST")
    fun then(next: (TaskResult) -> Any?): SearchTask = SearchTask(
        promise.bind { result ->
            when (val step = next(result)) {
                is SearchTask -> step.promise
                else -> step as Promise<Any?, Exception>
            }
        },
    )

    fun subscribe(onSuccess: (Any?) -> Any?, onError: (Exception) -> Any?): SearchTask {
        promise.whenComplete({ onSuccess(it) }, { onError(it) })
        return this
    }

    fun then(onSuccess: (Any?) -> Any?, onError: (Exception) -> Any?): SearchTask = subscribe(onSuccess, onError)

    fun addListeners(onSuccess: (Any?) -> Any?, onError: (Exception) -> Any?): SearchTask = subscribe(onSuccess, onError)

    fun cancel() = promise.cancel()
}
