package app.callbacks

import app.actors.LifecycleOwnerArg
import kotlinx.coroutines.ensureActive

// Consumes queued messages until the pending count drops to zero.
class ConsumeLoopCoroutine(val owner: LifecycleOwnerArg) {
    suspend fun run() {
        // The loop requires at least one pending message and decrements the count once per
        // consumed message.
        check(owner.pendingCount.get() > 0)
        do {
            owner.scope.coroutineContext.ensureActive()
            owner.consumer(owner.queue.receive())
        } while (owner.pendingCount.decrementAndGet() != 0)
    }
}
