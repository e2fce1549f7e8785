/*
 * Supplies stateless two-argument function objects, one per kind and kept as companion singletons,
 * for pin matching, result-delay rules and folds over coroutine contexts. Each call dispatches on
 * kind in invoke, casts both arguments and either forwards to comparePins, delayFor or
 * mergeContext, which branch on kind again, or returns an argument, a constant or a count
 * directly. The file-level suppression gives access to the standard library's internal
 * CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import app.search.SearchEngine
import com.evrerio.evrerio.dataclasses.Pin
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 2 lets each instance be passed where a two-parameter function type
 * is expected.
 */
class SearchFunctions(
    val kind: Int
): Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * An instance carries no state besides kind, so these shared instances can be reused for every
     * call.
     */
    companion object {
        @JvmField
        val ACCEPT_ALL = SearchFunctions(1)
        @JvmField
        val SAME_ISO = SearchFunctions(2)
        @JvmField
        val ZERO_DELAY = SearchFunctions(3)
        @JvmField
        val SHORT_DELAY = SearchFunctions(4)
        @JvmField
        val TERM_DELAY = SearchFunctions(5)
        @JvmField
        val TYPE_DELAY = SearchFunctions(6)
        @JvmField
        val JOIN_NAMES = SearchFunctions(7)
        @JvmField
        val CONTEXT_MERGE = SearchFunctions(8)
        @JvmField
        val CONTEXT_MERGE_COPY = SearchFunctions(9)
        @JvmField
        val TRUE_FOLD = SearchFunctions(10)
        @JvmField
        val COUNT_FOLD = SearchFunctions(11)
        @JvmField
        val FIRST_OF = SearchFunctions(12)
        @JvmField
        val NULL_FOLD = SearchFunctions(13)
        @JvmField
        val SECOND_OF = SearchFunctions(14)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(kind) {
            // ACCEPT_ALL matches any pair of pins, while SAME_ISO matches only pins whose iso
            // values are equal by ==.
            1 -> { comparePins(p1 as Pin, p2 as Pin) }
            2 -> {
                comparePins(p1 as Pin, p2 as Pin)
            }
            3 -> { delayFor(p1 as String, p2 as List<*>) }
            4 -> { delayFor(p1 as String, p2 as List<*>) }
            5 -> { delayFor(p1 as String, p2 as List<*>) }
            6 -> { delayFor(p1 as String, p2 as List<*>) }
            7 -> {
                // Builds a comma-separated list. An empty accumulator takes the element alone, so
                // folding elements a and b over an empty string gives "a, b".
                val acc = p1 as String
                val result = p2 as CoroutineContext.Element
                if (acc.isEmpty()) result.toString() else "$acc, $result"
            }
            8 -> { mergeContext(p2 as CoroutineContext.Element, p1 as CoroutineContext) }
            9 -> { mergeContext(p2 as CoroutineContext.Element, p1 as CoroutineContext) }
            // Returns the accumulator unchanged and ignores the element.
            10 -> { (p1 as Boolean) }
            // Counts elements by adding one to the running total and ignoring p2; folding three
            // items from 0 gives 3.
            11 -> { (p1 as Number).toInt() + 1 }
            12 -> { p1 }
            13 -> null
            14 -> { p2 }
            else -> { p1 }
        }
    }

    /**
     * Returns a delay in milliseconds or null. Kind 3 is always 0. Kind 4 gives 300 with no
     * results and 3000 otherwise. Kind 5 gives 3000 for queries of five or more characters, else
     * null. Kind 6 gives null when any pin has a type outside SearchEngine.excludedTypes (a local
     * business); pins with null googleTypes never match.
     */
    fun delayFor(p1: String, p2: List<*>): Long? = when (kind) {
        4 -> {
            if (p2.isEmpty()) 300L else 3000L
        }
        5 -> {
            if (p1.count() >= 5) 3000L else null
        }
        3 -> 0L
        else -> {
            // no delay unless a result has a Google type that is not an excluded (area) type
            if (p2.any {
                    // An empty googleTypes list passes containsAll trivially, so such a pin counts
                    // like one with null types and does not suppress the delay.
                    val googleTypes = (it as Pin).googleTypes
                    googleTypes != null &&
                        !SearchEngine.excludedTypes.containsAll(googleTypes)
                })
                null
            else
                0L
        }
    }

    fun comparePins(p1: Pin, p2: Pin) = when(kind) {
        1 -> true
        else -> p1.iso == p2.iso
    }

    fun mergeContext(
        left: CoroutineContext.Element,
        acc: CoroutineContext
    ): CoroutineContext {
        // Kind 9 leaves the merge to CoroutineContext.plus, while kind 8 performs the same fold
        // step inline on CombinedContext.
        return when (kind) {
            8 -> {
                // Removing the element's key first means an element already in the context is
                // replaced rather than kept twice.
                val leftoverContext = acc.minusKey(left.key)
                if (leftoverContext === EmptyCoroutineContext)
                    return left
                // the interceptor, when present, is moved to the outermost position
                val interceptor = leftoverContext[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(
                        leftoverContext,
                        left
                    )
                } else {
                    // For example, adding Name to a context holding Job and Dispatcher leaves rest
                    // as Job and gives ((Job, Name), Dispatcher).
                    leftoverContext.minusKey(
                        ContinuationInterceptor
                    ).let {
                        rest -> when {
                            rest === EmptyCoroutineContext -> CombinedContext(
                                left, interceptor
                            )
                            else -> {
                                CombinedContext(
                                    CombinedContext(
                                        rest, left
                                    ),
                                    interceptor
                                )
                            }
                        }
                    }
                }
            }
            else -> acc.plus(left)
        }
    }
}
