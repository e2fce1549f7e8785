// Stand-in for Firebase Firestore (not served here): the machine name under which the code reaches
// CollectionReference and its members; each hands on to CollectionReference's own.
package g9;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;

public abstract class c_2 extends Query {
    protected c_2(String path) {
        super(path);
    }

    /** add(data) */
    public final Task<DocumentReference> p(Object data) {
        return ((CollectionReference) this).add(data);
    }

    /** document(id) */
    public final DocumentReference q(String id) {
        return ((CollectionReference) this).document(id);
    }
}
