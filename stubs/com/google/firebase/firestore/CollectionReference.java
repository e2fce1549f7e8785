// Stand-in for Firebase Firestore (not served here): a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    private final String path;

    CollectionReference(String path) {
        super(path);
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }

    /** A new document with an automatic id of 20 letters and digits. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference doc = document();
        return doc.set(data).continueWith(task -> doc);
    }
}
