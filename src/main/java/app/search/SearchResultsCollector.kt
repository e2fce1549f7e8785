/*
 * Appends the list from one search source to the collection held in a shared reference, then
 * lowers a shared pending-source counter under that counter's lock. Kinds 0 and 2 log the list as
 * FirestoreResults and kind 1 logs it as MuniResults. Apart from the log line, every kind does the
 * same work.
 */
package app.search

import android.util.Log
import common.PendingCounter
import kotlin.jvm.internal.Ref

/** Adds one source's results to the shared list and counts that source as done. */
class SearchResultsCollector(val mutex: Ref.ObjectRef<*>, val results: PendingCounter, val kind: Int) : (List<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>) {
        when (kind) {
            0 -> {
                Log.i("SearchEngineComp", "FirestoreResults $list")
                // The shared reference must already hold a mutable collection, or this cast
                // throws.
                list.toCollection(mutex.element as MutableCollection<Any?>)
                synchronized(results) {
                    // Each call lowers the count by one. With two sources, for example, the count
                    // goes from 2 to 1 to 0 once both have reported.
                    this.results.count--
                }
            }
            1 -> {
                Log.i("SearchEngineComp", "MuniResults $list")
                list.toCollection(mutex.element as MutableCollection<Any?>)
                synchronized(results) {
                    this.results.count--
                }
            }
            else -> {
                Log.i("SearchEngineComp", "FirestoreResults $list")
                list.toCollection(mutex.element as MutableCollection<Any?>)
                synchronized(results) {
                    this.results.count--
                }
            }
        }
    }

}
