/*
 * Holds the state of SearchComponent.searchCoordsForPins across suspensions: the pending counter,
 * the shared reference, the last resume value and the step label. Resumption calls that function
 * through an unbound reference, passing the component explicitly as the receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import common.PendingCounter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state of [SearchComponent.searchCoordsForPins]. */
class SearchCompStaticContinuation(@JvmField val component: SearchComponent, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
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
        // The sign bit in label marks this as a resumption, so searchCoordsForPins continues from
        // the saved state and does not start over.
        this.label = this.label or Int.MIN_VALUE
        return (SearchComponent::searchCoordsForPins as (SearchComponent, String?, List<*>?, Continuation<Any?>) -> Any?)(component, null, null, this)
    }

}
