/*
 * Runs a list of SearchTasks together and completes its scope once, with an array of all results
 * in task order; a failure rejects it instead. ResultCollector handles each success and
 * AutocompleteQuery handles each failure. Both share the pending counter, the cancelled flag and
 * the results array created here.
 */
package app.map

import app.evrerio.lambdas.TaskRunnable as CancelCallback
import app.task.SearchTask
import app.task.TaskEmitter
import app.task.TaskScope
import com.evrerio.evrerio.dataclasses.Pin
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class TaskCombiner(
    val mode: Int,
    val tasks: List<SearchTask>,
) : (TaskScope) -> Unit {
    override fun invoke(scope: TaskScope) {
        // With no tasks nothing would ever decrement the counter, so an empty array is resolved at
        // once.
        if (tasks.isEmpty()) {
            when (mode) {
                0 -> (scope as TaskEmitter<Array<Pin>>).resolve(emptyArray())
                1 -> (scope as TaskEmitter<Array<List<Pin>>>).resolve(emptyArray())
                else -> (scope as TaskEmitter<Array<String>>).resolve(emptyArray())
            }
            return
        }

        val pending = AtomicInteger(tasks.size)
        val cancelled = AtomicBoolean(false)
        // Each combiner mode has its own cancel callback variant
        val taskRunnable =
            CancelCallback(
                when (mode) {
                    0 -> 1
                    1 -> 2
                    2 -> 4
                    else -> 6
                },
                this,
                cancelled,
            )
        (scope as TaskEmitter<*>).onCancel { taskRunnable() }
        val results = Array<Any?>(tasks.size) { Unit }

        var i = 0
        for (task in tasks) {
            if (!cancelled.get()) {
                task.subscribe(
                    ResultCollector(i, cancelled, results, pending, scope, mode),
                    AutocompleteQuery(cancelled, results, pending, scope, taskRunnable, mode),
                )
            }
            // The index advances even for skipped tasks, so each collector's slot always matches
            // its task's position.
            i++
        }
    }
}
