/*
 * Adapts a Kotlin function to a LiveData Observer: each change goes to callback, and equality and
 * hash follow callback, so observers wrapping the same function match.
 */
package androidx.lifecycle

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val callback: (Any?) -> Any?, val kind: Int) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            callback == (other as FunctionObserver).callback
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onChanged(p0: Any?) {
        callback(p0)
    }
}
