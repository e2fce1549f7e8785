package app.flow

import kotlinx.coroutines.internal.i_2
import app.flow.k1_2
import app.flow.n_2
import app.flow.o_2
import app.flow.x0_2

// Yields the value of a single-node state, or of every matching node in an incomplete state's list
suspend fun SequenceScope<o_2>.walkNodes(source: k1_2) {
    val root = source.F()
    when (root) {
        is n_2 -> {
            yield(root.e)
        }
        is x0_2 -> {
            // A null head yields nothing.
            val head = root.g() ?: return
            var node: i_2 = head.k() as i_2
            // The walk stops on reaching head again, and head itself is never yielded.
            while (node != head) {
                if (node is n_2) {
                    yield(node.e)
                }
                node = node.l()
            }
        }
    }
}
