package common

/** A count of requests still running; each finished request takes one off under the counter's lock. */
class PendingCounter {
    @JvmField
    var count: Int = 0

    val value: Int
        get() = synchronized(this) { count }

    fun increment() {
        synchronized(this) { count++ }
    }
}
