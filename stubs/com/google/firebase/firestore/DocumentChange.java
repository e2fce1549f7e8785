// Stand-in for Firebase Firestore (not served here): one document added, modified or removed in a query result.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    /** The new document, or for REMOVED the last one seen. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
