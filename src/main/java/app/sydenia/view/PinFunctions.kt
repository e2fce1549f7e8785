package app.sydenia.view

import android.util.Log

/**
 * Shared callbacks of the destination lists: the completions of PinManager.addPin from a list's
 * bookmark (they log a failed write; the argument is the task's exception, null on success) and
 * the mapping of PinListViewModel, which hands its value on as it is.
 */
class PinFunctions private constructor(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        LIST -> p1
        else -> {
            (p1 as Exception?)?.let { Log.w("PinFunctions", "addPin failed", it) }
            Unit
        }
    }

    companion object {
        private const val ADD = 0
        private const val SECOND_ADD = 1
        private const val LIST = 2

        @JvmField val ADD_CALLBACK = PinFunctions(ADD)
        @JvmField val SECOND_ADD_CALLBACK = PinFunctions(SECOND_ADD)
        @JvmField val LIST_MAPPER = PinFunctions(LIST)
    }
}
