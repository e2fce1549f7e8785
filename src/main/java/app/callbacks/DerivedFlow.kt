package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Kind 0 unwraps store states from an upstream flow; kind 1 runs a collect block through a safe collector.
class DerivedFlow private constructor(
    private val kind: Int,
    private val value: Any,
) : Flow<Any?> {
    /**
     * Kind is paired with value only through these two constructors, so the casts in collect
     * always match.
     */
    constructor(flow: Flow<Any?>) : this(0, flow)
    constructor(block: CollectFlowLambda) : this(1, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (value as Flow<StoreState>).collect(ResultFlowCollector(collector))
            else -> flow<Any?> { (value as CollectFlowLambda).invoke(this) }.collect(collector)
        }
    }
}
