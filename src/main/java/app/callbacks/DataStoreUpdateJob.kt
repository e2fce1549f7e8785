/*
 * Handles store messages inside a suspend function. A state-update request reloads data from a
 * matching closed state or a corrupt state, and fails from a failure state. A pending update is
 * applied, and other messages are ignored.
 */
package app.callbacks

class DataStoreUpdateJob(
    val store: DataStoreImpl
) : suspend (StoreMessage) -> Unit {
    override suspend fun invoke(msg: StoreMessage) {
        when (msg) {
            is StateUpdateAction -> {
                when (val current = store.stateFlow.value) {
                    is StateValue -> {
                    }
                    is StateClosed -> {
                        // This is an identity comparison, so a closed state that is equal but a
                        // distinct instance does not trigger a reload.
                        if (current === msg.lastState) {
                            store.loadData()
                        }
                    }
                    StateCorrupt -> store.loadData()
                    is StateFailure -> throw IllegalStateException("Can't read in final state.")
                    else -> {
                    }
                }
            }

            is PendingUpdate -> {
                store.applyUpdate(msg)
            }

            else -> {
            }
        }
    }
}
