// Stand-in for Firebase Firestore (not served here): a document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Objects;

/**
 * This stub defines no equals or hashCode, so two references to the same path are not equal.
 * Firestore's DocumentReference compares by path.
 */
public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        Map<String, Object> fields = Mapper.encodeMap(data);
        synchronized (FirebaseFirestore.documents) {
            FirebaseFirestore.documents.put(path, fields);
        }
        FirebaseFirestore.changed();
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = Mapper.encodeMap(data);
        synchronized (FirebaseFirestore.documents) {
            Map<String, Object> merged = FirebaseFirestore.documents.get(path);
            merged = merged == null ? fields : Mapper.merge(merged, fields);
            FirebaseFirestore.documents.put(path, merged);
        }
        FirebaseFirestore.changed();
        return FirebaseFirestore.complete(null, null);
    }

    /** Sets the given fields (a key may be a dotted path into nested maps); fails when the document is absent. */
    public Task<Void> update(Map<String, Object> fields) {
        synchronized (FirebaseFirestore.documents) {
            Map<String, Object> data = FirebaseFirestore.documents.get(path);
            if (data == null)
                return FirebaseFirestore.complete(null, new FirebaseFirestoreException("No document to update: " + path));
            for (Map.Entry<String, Object> field : fields.entrySet())
                Mapper.put(data, field.getKey(), Mapper.encode(field.getValue()));
        }
        FirebaseFirestore.changed();
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> delete() {
        synchronized (FirebaseFirestore.documents) {
            FirebaseFirestore.documents.remove(path);
        }
        FirebaseFirestore.changed();
        return FirebaseFirestore.complete(null, null);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(snapshot(), null);
    }

    /**
     * The listener is never passed an error here. Firestore can deliver one, such as a read denied
     * by security rules.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Object[] last = {this};  // nothing delivered yet
        return FirebaseFirestore.watch(() -> {
            DocumentSnapshot now = snapshot();
            if (last[0] == this || !Objects.equals(last[0], now.data)) listener.onEvent(now, null);
            last[0] = now.data;
        });
    }

    private DocumentSnapshot snapshot() {
        synchronized (FirebaseFirestore.documents) {
            Map<String, Object> data = FirebaseFirestore.documents.get(path);
            return new DocumentSnapshot(this, data == null ? null : Mapper.copy(data));
        }
    }
}
