// Stand-in for Firebase Firestore (not served here): the machine name under which the code reaches
// DocumentReference and its members; each hands on to DocumentReference's own.
package g9;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

public abstract class h_2 {
    private DocumentReference document() {
        return (DocumentReference) this;
    }

    /** collection(path) */
    public final CollectionReference b(String path) {
        return document().collection(path);
    }

    /** delete() */
    public final Task<Void> c() {
        return document().delete();
    }

    /** get() */
    public final Task<DocumentSnapshot> d() {
        return document().get();
    }

    /** set(data) */
    public final Task<Void> e(Object data) {
        return document().set(data);
    }

    /** set(data, options) */
    public final Task<Void> f(Object data, SetOptions options) {
        return document().set(data, options);
    }
}
