// Stand-in for Firebase Firestore (not served here): the machine name under which the code reaches Query and its
// members; each hands on to Query's own (the value comes first, then the field).
package g9;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public abstract class y_2 {
    private Query query() {
        return (Query) this;
    }

    /** get() */
    public final Task<QuerySnapshot> b() {
        return query().get();
    }

    /** limit(limit) */
    public final Query c(long limit) {
        return query().limit(limit);
    }

    /** orderBy(field) */
    public final Query e(String field) {
        return query().orderBy(field);
    }

    /** orderBy(field, direction): 1 ascending, 2 descending */
    public final Query f(FieldPath field, int direction) {
        return query().orderBy(field, direction == 2 ? Query.Direction.DESCENDING : Query.Direction.ASCENDING);
    }

    /** whereArrayContains(field, value) */
    public final Query l(Object value, String field) {
        return query().whereArrayContains(field, value);
    }

    /** whereEqualTo(field, value) */
    public final Query m(Object value, String field) {
        return query().whereEqualTo(field, value);
    }

    /** whereGreaterThanOrEqualTo(field, value) */
    public final Query n(Object value, String field) {
        return query().whereGreaterThanOrEqualTo(field, value);
    }

    /** whereLessThan(field, value) */
    public final Query o(Object value, String field) {
        return query().whereLessThan(field, value);
    }
}
