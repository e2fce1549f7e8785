/*
 * Prefix search on one field, ordered by that field and then by numUsers descending, and capped at
 * limit documents. Matches resolve the emitter through SnapshotListener mode 2, and failures go to
 * FailureHandler together with the prefix.
 */
package app.map

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.task.TaskScope as SubmissionEmitter
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query

class NumUsersRangeQuery(
    val collectionRef: Ref.ObjectRef<CollectionReference>,
    val field: String,
    val prefix: String,
    val limit: Long,
    val resultKey: String?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val emitter = o as SubmissionEmitter
        // The field must be ordered first because startAt and endAt bound the first orderBy. For
        // example, prefix "par" spans "par" to "parzzzzzzz" on that field, and numUsers only
        // orders ties.
        val query: Query = collectionRef.element.orderBy(field).orderBy("numUsers", Query.Direction.DESCENDING)
        // Prefix search: everything from the prefix up to the prefix followed by high characters
        val task = query
            .startAt(prefix)
            .endAt(prefix + "zzzzzzz")
            .limit(limit)
            .get()
        val listener = SnapshotListener(emitter, resultKey, 2)
        // The success path uses index 2, which no NumUsersQuery mode uses.
        task.addOnSuccessListener(SuccessDispatcher(listener, 2))
            .addOnFailureListener(FailureHandler(0, prefix, emitter))
        return Unit
    }
}
