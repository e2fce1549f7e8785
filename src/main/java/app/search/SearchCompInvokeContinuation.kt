/*
 * Holds the state of SearchComponent.queryFirestoreInternal across suspensions: the pending
 * counter and the shared reference it saved, the value it last resumed with, and its step label.
 * invokeSuspend re-enters that function with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import common.PendingCounter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state of [SearchComponent.queryFirestoreInternal]. */
class SearchCompInvokeContinuation(@JvmField val component: SearchComponent, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var firestore: PendingCounter? = null
    @JvmField
    var mutex: Ref.ObjectRef<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, so queryFirestoreInternal
        // can tell it apart from a fresh call and continue from the saved fields.
        this.label = this.label or Int.MIN_VALUE
        return (component::queryFirestoreInternal as (String?, Boolean, Continuation<Any?>) -> Any?)(null, false, this)
    }

}
