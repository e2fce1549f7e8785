/*
 * Runs a Firestore lookup on the referenced collection, sorted by numUsers descending, and reports
 * to the emitter passed to invoke. Mode 0 matches documents whose names array contains searchTerm,
 * and any other mode matches name exactly. On success, SuccessDispatcher hands the snapshot to
 * SnapshotListener, which turns it into pins keyed by resultKey; on failure, FailureDispatcher
 * gets the emitter. Both receive the mode's index. The collection is read from the Ref only when
 * the query runs.
 */
package app.map

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.task.TaskScope as SubmissionEmitter
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query

class NumUsersQuery(
    val collectionRef: Ref.ObjectRef<CollectionReference>,
    val searchTerm: String,
    val resultKey: String?,
    val mode: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            // Both branches cast and forward the same way, and the typed overload below makes the
            // mode split.
            0 -> invoke(o as SubmissionEmitter)
            else -> invoke(o as SubmissionEmitter)
        }
        return Unit
    }

    fun invoke(emitter: SubmissionEmitter) {
        when (mode) {
            0 -> {
                val task = collectionRef.element
                    .orderBy("numUsers", Query.Direction.DESCENDING)
                    .whereArrayContains("names", searchTerm)
                    .get()
                // The listener index 0 or 1 matches the dispatcher index used on the next line.
                val listener = SnapshotListener(emitter, resultKey, 0)
                task.addOnSuccessListener(SuccessDispatcher(listener, 0))
                    .addOnFailureListener(FailureDispatcher(emitter, 0))
            }
            else -> {
                val task = collectionRef.element
                    .orderBy("numUsers", Query.Direction.DESCENDING)
                    .whereEqualTo("name", searchTerm)
                    .get()
                val listener = SnapshotListener(emitter, resultKey, 1)
                task.addOnSuccessListener(SuccessDispatcher(listener, 1))
                    .addOnFailureListener(FailureDispatcher(emitter, 1))
            }
        }
    }

}
