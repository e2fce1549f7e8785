/*
 * Enqueues a StateUpdateAction unless the current state is already a StateValue, then collects the
 * state flow, passed through h_2 with a StateTransform, unwrapped by DerivedFlow.
 */
package app.callbacks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.h_2

class CollectFlowLambda(private val owner: DataStoreImpl) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val currentState = owner.stateFlow.value
        if (currentState !is StateValue) {
            owner.actions.enqueue(StateUpdateAction(currentState))
        }
        val transform = StateTransform(currentState, null)
        val derivedFlow = h_2(owner.stateFlow, transform)
        DerivedFlow(derivedFlow).collect(collector)
    }

}
