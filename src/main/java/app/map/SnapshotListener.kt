/*
 * Success callback that turns a QuerySnapshot into pins with SearchManager.pinsFromSnapshot, using
 * key, and resolves the emitter with the result. Both branches for mode do the same work, so every
 * mode value takes the same path.
 */
package app.map

import kotlin.jvm.internal.Lambda
import app.task.TaskScope as BasicSubmissionEmitter
import app.task.TaskScope as SubmissionEmitter
import com.google.firebase.firestore.QuerySnapshot

class SnapshotListener(
    val callback: SubmissionEmitter,
    val key: String?,
    val mode: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    fun onSnapshot(snap: QuerySnapshot) {
        when (mode) {
            0 -> {
                val results = SearchManager.pinsFromSnapshot(snap, key)
                (callback as BasicSubmissionEmitter).resolve(results)
            }
            else -> {
                val results = SearchManager.pinsFromSnapshot(snap, key)
                (callback as BasicSubmissionEmitter).resolve(results)
            }
        }
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            // An argument that is not a QuerySnapshot throws ClassCastException before the emitter
            // is touched.
            0 -> onSnapshot(o as QuerySnapshot)
            else -> onSnapshot(o as QuerySnapshot)
        }
        return Unit
    }
}
