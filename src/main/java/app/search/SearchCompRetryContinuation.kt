/*
 * Holds the state of SearchComponent.queryPinsByText across suspensions: the shared reference, the
 * last resume value and the step label. invokeSuspend re-enters that function with this object as
 * its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state of [SearchComponent.queryPinsByText]. */
class SearchCompRetryContinuation(@JvmField val component: SearchComponent, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var mutex: Ref.ObjectRef<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit in label lets queryPinsByText recognise a resumption and continue from the
        // stored step.
        this.label = this.label or Int.MIN_VALUE
        return (component::queryPinsByText as (String?, Boolean, Continuation<Any?>) -> Any?)(null, false, this)
    }
}
