/*
 * Unwraps each StoreState from upstream: a StateValue's payload goes downstream, failure and
 * closed states rethrow their stored exception, and a corrupt state raises IllegalStateException.
 */
package app.callbacks

import kotlinx.coroutines.flow.FlowCollector

class ResultFlowCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<StoreState> {
    override suspend fun emit(value: StoreState) {
        when (value) {
            is StateFailure -> throw value.exception
            is StateClosed -> throw value.exception
            is StateValue -> downstream.emit(value.value)
            is StateCorrupt -> error(
                "This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&" +
                    "template=1466542"
            )
        }
    }
}
