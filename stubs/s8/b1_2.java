// Stand-in for Firebase Firestore (not served here): the machine name under which the code reaches
// FirebaseFirestore and its members; each hands on to FirebaseFirestore's own.
package s8;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

public abstract class b1_2 {
    /** FirebaseFirestore.getInstance() */
    public static FirebaseFirestore j() {
        return FirebaseFirestore.getInstance();
    }

    /** collection(path) */
    public final CollectionReference a(String path) {
        return ((FirebaseFirestore) this).collection(path);
    }
}
