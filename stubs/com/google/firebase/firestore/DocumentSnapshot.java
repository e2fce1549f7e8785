// Stand-in for Firebase Firestore (not served here): a document's data at one moment.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * This stub has no equals or hashCode, unlike Firestore's snapshot, so snapshots compare by
 * identity.
 */
public class DocumentSnapshot {
    final DocumentReference reference;
    final Map<String, Object> data;  // null: the document does not exist

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : Mapper.copy(data);
    }

    public Object get(String field) {
        return data == null ? null : Mapper.field(data, field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.decode(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.path + ", data=" + data + "}";
    }
}
