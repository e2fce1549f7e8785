/*
 * Collects the results of the tasks combined by TaskCombiner into one array and resolves the
 * shared emitter when the last one arrives. Each instance writes only to its own index, so results
 * keep task order whatever order the tasks complete in. The shared pending counter decides when
 * all results are in, and the cancelled flag stops resolution after a cancel.
 */
package app.map

import app.task.TaskEmitter
import app.task.TaskScope
import com.evrerio.evrerio.dataclasses.Pin
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ResultCollector(
    val index: Int,
    val cancelled: AtomicBoolean,
    val results: Array<Any?>,
    val pending: AtomicInteger,
    val emitter: TaskScope,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                results[index] = value as Any
                // With five tasks, only the completion that takes pending from 1 to 0 resolves,
                // whichever task that is.
                if ((pending.decrementAndGet() == 0) && !cancelled.get()) {
                    val results2 = results.map { it as Pin }.toTypedArray()
                    (emitter as TaskEmitter<Array<Pin>>).resolve(results2)
                }
            }

            1 -> {
                results[index] = value as Any
                if ((pending.decrementAndGet() == 0) && !cancelled.get()) {
                    val results2 = results.map { it as List<Pin> }.toTypedArray()
                    (emitter as TaskEmitter<Array<List<Pin>>>).resolve(results2)
                }
            }

            else -> {
                results[index] = value as Any
                if ((pending.decrementAndGet() == 0) && !cancelled.get()) {
                    val results2 = results.map { it as String? }.toTypedArray()
                    (emitter as TaskEmitter<Array<String?>>).resolve(results2)
                }
            }
        }
    }
}
