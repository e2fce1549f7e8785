// Stand-in for Shopify's promise-kotlin (not served here): a small lazy promise. The task runs when the first
// whenComplete is attached; the result goes to every completion callback once; cancel runs the task's onCancel
// action and silences the promise.
package com.shopify.promises

class Promise<T, E>(private val task: Subscriber<T, E>.(Subscriber<T, E>) -> Unit) {

    sealed class Result<out T, out E> {
        class Success<out T, out E>(val value: T) : Result<T, E>()
        class Error<out T, out E>(val error: E) : Result<T, E>()
    }

    class Subscriber<T, E> internal constructor(private val promise: Promise<T, E>) {
        fun resolve(value: T) = promise.complete(Result.Success(value))

        fun reject(error: E) = promise.complete(Result.Error(error))

        fun onCancel(action: () -> Unit) = promise.setCancelAction(action)
    }

    private val lock = Any()
    private var started = false
    private var cancelled = false
    private var result: Result<T, E>? = null
    private var cancelAction: (() -> Unit)? = null
    private val callbacks = ArrayList<(Result<T, E>) -> Unit>()

    private fun complete(value: Result<T, E>) {
        val toCall = synchronized(lock) {
            if (cancelled || result != null) return
            result = value
            ArrayList(callbacks).also { callbacks.clear() }
        }
        toCall.forEach { it(value) }
    }

    private fun setCancelAction(action: () -> Unit) {
        val runNow = synchronized(lock) {
            cancelAction = action
            cancelled
        }
        if (runNow) action()
    }

    /** Starts the task if it has not started; onComplete gets the result once (at once if it is known). */
    fun whenComplete(onComplete: (Result<T, E>) -> Unit): Promise<T, E> {
        val start: Boolean
        val known: Result<T, E>?
        synchronized(lock) {
            if (cancelled) return this
            known = result
            if (known == null) callbacks.add(onComplete)
            start = !started
            started = true
        }
        if (known != null) {
            onComplete(known)
        } else if (start) {
            val subscriber = Subscriber(this)
            task(subscriber, subscriber)
        }
        return this
    }

    fun whenComplete(onResolve: (T) -> Unit, onReject: (E) -> Unit): Promise<T, E> = whenComplete {
        when (it) {
            is Result.Success -> onResolve(it.value)
            is Result.Error -> onReject(it.error)
        }
    }

    /** Nothing is delivered after a cancel; the task's onCancel action runs once. */
    fun cancel() {
        val action = synchronized(lock) {
            if (cancelled || result != null) return
            cancelled = true
            callbacks.clear()
            cancelAction
        }
        action?.invoke()
    }

    /** The next promise, made from this one's result (success or error); cancelling it cancels both. */
    fun <T1, E1> bind(transform: (Result<T, E>) -> Promise<T1, E1>): Promise<T1, E1> {
        val upstream = this
        return Promise { subscriber ->
            var next: Promise<T1, E1>? = null
            subscriber.onCancel {
                upstream.cancel()
                next?.cancel()
            }
            upstream.whenComplete { value ->
                next = transform(value).whenComplete { nextValue ->
                    when (nextValue) {
                        is Result.Success -> subscriber.resolve(nextValue.value)
                        is Result.Error -> subscriber.reject(nextValue.error)
                    }
                }
            }
        }
    }

    fun <T1> then(transform: (T) -> Promise<T1, E>): Promise<T1, E> = bind {
        when (it) {
            is Result.Success -> transform(it.value)
            is Result.Error -> ofError(it.error)
        }
    }

    fun <T1> map(transform: (T) -> T1): Promise<T1, E> = then { ofSuccess(transform(it)) }

    companion object {
        fun <T, E> ofSuccess(value: T): Promise<T, E> = Promise { resolve(value) }

        fun <T, E> ofError(error: E): Promise<T, E> = Promise { reject(error) }

        /** Resolves with every value, in the order of the promises, or rejects with the first error (cancelling the rest). */
        fun <T, E> all(promises: List<Promise<T, E>>): Promise<List<T>, E> = Promise { subscriber ->
            if (promises.isEmpty()) {
                subscriber.resolve(emptyList())
                return@Promise
            }
            val values = arrayOfNulls<Any?>(promises.size)
            var remaining = promises.size
            val lock = Any()
            subscriber.onCancel { promises.forEach { it.cancel() } }
            promises.forEachIndexed { index, promise ->
                promise.whenComplete { value ->
                    when (value) {
                        is Result.Success -> {
                            val done = synchronized(lock) {
                                values[index] = value.value
                                --remaining == 0
                            }
                            @Suppress("UNCHECKED_CAST")
                            if (done) subscriber.resolve(values.toList() as List<T>)
                        }
                        is Result.Error -> {
                            promises.forEach { it.cancel() }
                            subscriber.reject(value.error)
                        }
                    }
                }
            }
        }
    }
}
