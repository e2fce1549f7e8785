/*
 * One class holds many single-argument callbacks, and the id fixed at construction chooses which
 * body `invoke` runs. Because id is a val, each instance always runs the same body, and it returns
 * either that body's result or Unit. Ids 5 to 8 turn a TaskResult into a SearchTask whose promise
 * is rejected with the error or resolved with pins. Id 8 also merges, filters, deduplicates and
 * ranks several pin lists. Other ids change a remote-config builder, hide a binding's icon,
 * inflate view bindings, test a pin for images or return true. The companion object shares one
 * instance per id, and several of them have two names.
 */
package app.evrerio.lambdas

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.RelativeBinding
import app.ui.binding.RelativeItemBinding
import com.evrerio.evrerio.dataclasses.Pin
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.internal.Lambda
import app.task.SearchTask
import app.task.TaskError
import app.task.TaskResult
import app.task.TaskValue
import com.shopify.promises.Promise
import sorting.PinComparator

/**
 * Several single-argument functions merged into one class.
 * The [id] passed to the constructor selects which function body runs.
 */
class PinSearchFunction constructor(@JvmField val id: Int)
    : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Runs the function selected by [id] on the given input value.
     *
     * @param p1 input to the function.
     * @return the function's result, or [Unit] for functions without one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        // Ids with no branch of their own (1, 2, 29 and any others) reach a body that only casts
        // p1 to Exception? and then returns Unit, so a non-null argument of another type throws
        // ClassCastException.
        when (id) {
            0 -> {
                // Id 0 ignores p1 and returns a new empty list whatever it is given.
                return emptyList<Any>()
            }
            3 -> {
            }
            // Id 4 changes the builder in place, setting its minimum fetch interval to zero
            // seconds, and then returns Unit.
            4 -> {
                (p1 as FirebaseRemoteConfigSettings.Builder).minimumFetchIntervalInSeconds = 0L
            }
            // Ids 5 to 8 share one shape. An error result gives a rejected SearchTask, a value a
            // resolved one.
            5 -> {
                // The cast throws ClassCastException if p1 is not a TaskResult.
                val result = p1 as TaskResult
                return if (result is TaskError) {
                    SearchTask(Promise.ofError<Any?, Exception>(result.error))
                } else if (result is TaskValue<*>) {
                    SearchTask(Promise.ofSuccess<Any?, Exception>(
                        (result.value as List<Pin>).let {
                            // Id 5 resolves with the first pin, or with null when the list is
                            // empty: [a, b] gives a, and [] gives null.
                            if (it.size != 0) it.first()
                            else null
                        }
                    ))
                }
                else { throw NoWhenBranchMatchedException() }
            }
            6 -> {
                val result = p1 as TaskResult
                return if (result is TaskError) {
                    SearchTask(Promise.ofError<Any?, Exception>(result.error))
                } else if (result is TaskValue<*>) {
                    // Id 6 resolves with the pin array turned into a List, keeping its order.
                    SearchTask(Promise.ofSuccess<Any?, Exception>((result.value as Array<Pin>).toList()))
                }
                else { throw NoWhenBranchMatchedException() }
            }
            7 -> {
                val result = p1 as TaskResult
                return if (result is TaskError) {
                    SearchTask(Promise.ofError<Any?, Exception>(result.error))
                } else if (result is TaskValue<*>) {
                    // Id 7 wraps the single pin in a one-element list.
                    SearchTask(Promise.ofSuccess<Any?, Exception>(listOf(result.value as Pin)))
                }
                else { throw NoWhenBranchMatchedException() }
            }
            8 -> {
                val result = p1 as TaskResult
                return if (result is TaskError) {
                    SearchTask(Promise.ofError<Any?, Exception>(result.error))
                } else if (result is TaskValue<*>) {
                    val lists = result.value as Array<List<Pin>>
                    Log.i("SearchManager", "RESULT ${lists.size} ${lists.toList()}")
                    // Reduce needs at least one list, and an empty array throws
                    // UnsupportedOperationException. For example, [[a, b], [c]] becomes [a, b, c].
                    val combined = lists.reduce { acc, pins -> acc + pins }
                    // This order decides which of several matching pins survives, because the
                    // first one kept makes every later match skip.
                    val sorted = combined.sortedWith(PinComparator(12))
                    Log.i("SearchManager", "AR $sorted")
                    val unique = ArrayList<Pin>()
                    for (pin in sorted) {
                        // Drop pins with few users and pins matching an already kept result
                        var skip = (pin.numUsers ?: 0L) < 5L
                        // Each candidate is checked against every pin kept so far, so the cost
                        // grows with the square of the count.
                        for (other in unique) {
                            if (other.sameSearchResultAs(pin)) {
                                skip = true
                                break
                            }
                        }
                        if (!skip) {
                            unique.add(pin)
                        }
                    }
                    // The kept pins are sorted again by a different comparator, and at most five
                    // are sent; three survivors give a list of three.
                    unique.sortWith(PinComparator(11))
                    SearchTask(Promise.ofSuccess<Any?, Exception>(unique.take(5)))
                }
                else { throw NoWhenBranchMatchedException() }
            }
            9 -> {
                // Id 9 only checks the type; null passes the cast, and the result is Unit.
                p1 as Exception?
            }
            // Ids 10, 12 and 13 share one body that hides the binding's icon view.
            10, 12, 13 -> {
                (p1 as RelativeBinding).iconView.isVisible = false
            }
            14 -> {
            }
            // Id 15 returns true for any input without reading it.
            15 -> {
                return true
            }
            11 -> {
                // Id 11 is true only when the pin has at least one image.
                return (p1 as Pin).images.isNotEmpty()
            }
            17 -> return true
            // Ids 16, 17 and 18 all ignore p1 and return true.
            16, 18 -> return true
            19 -> {
                p1 as Exception?
            }
            20 -> {
                // Ids 20 and 21 take the inflater from the parent's context and pass that same
                // parent to inflate.
                return RelativeBinding.inflate(
                    LayoutInflater.from((p1 as ViewGroup).context), p1
                )
            }
            21 -> {
                return RelativeItemBinding.inflate(
                    LayoutInflater.from((p1 as ViewGroup).context), p1
                )
            }
            22 -> p1 as Exception?
            23, 24, 25, 26, 27, 28 -> p1 as Exception?
            29 -> {
                p1 as Exception?
            }
            else -> {
                p1 as Exception?
            }
        }
        // Every id that does not return early ends here with Unit.
        return Unit
    }

    companion object {
        /**
         * These instances are shared singletons, and since each keeps no state beyond id, reusing
         * them is equivalent to making new ones.
         */
        @JvmField val contextTransform = PinSearchFunction(0)
        @JvmField val unitConsumer = PinSearchFunction(3)
        @JvmField val remoteConfigSettings = PinSearchFunction(4)

        @JvmField val errorLoggerNineteen = PinSearchFunction(19)
        @JvmField val trueFilterSeventeen = PinSearchFunction(17)
        @JvmField val trueFilterEighteen = PinSearchFunction(18)
        @JvmField val viewHolderFactoryTwenty = PinSearchFunction(20)
        @JvmField val viewHolderFactoryTwentyOne = PinSearchFunction(21)
        @JvmField val errorLoggerTwentyTwo = PinSearchFunction(22)
        @JvmField val errorLoggerTwentyThree = PinSearchFunction(23)
        @JvmField val errorLoggerTwentyFour = PinSearchFunction(24)
        @JvmField val errorLoggerTwentyFive = PinSearchFunction(25)
        @JvmField val errorLoggerTwentySix = PinSearchFunction(26)
        @JvmField val errorLoggerTwentySeven = PinSearchFunction(27)
        @JvmField val errorLoggerTwentyEight = PinSearchFunction(28)
        @JvmField val errorLoggerDefault = PinSearchFunction(29)

        @JvmField val errorLoggerNine = PinSearchFunction(9)
        @JvmField val visibilityHiderTen = PinSearchFunction(10)
        /**
         * This instance has id 11, so it runs the image check described above and not a cast to
         * Exception.
         */
        @JvmField val errorLoggerEleven = PinSearchFunction(11)
        @JvmField val visibilityHiderTwelve = PinSearchFunction(12)
        @JvmField val visibilityHiderThirteen = PinSearchFunction(13)
        /**
         * Id 14 has an empty body, so this instance ignores its input and returns Unit.
         */
        @JvmField val pinIdChecker = PinSearchFunction(14)
        @JvmField val imageFilterFifteen = PinSearchFunction(15)
        @JvmField val trueFilterSixteen = PinSearchFunction(16)

        // The names CustomizeHomeActivity reads for its three lists.
        @JvmField val myCoverSearch = visibilityHiderTen
        /**
         * This is the same object as errorLoggerEleven, so it keeps pins that have images; the
         * other three names point to the icon-hiding instances.
         */
        @JvmField val myCoverFilter = errorLoggerEleven
        @JvmField val visitedSearch = visibilityHiderTwelve
        @JvmField val allSearch = visibilityHiderThirteen
    }
}
