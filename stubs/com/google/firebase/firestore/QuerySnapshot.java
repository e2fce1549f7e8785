// Stand-in for Firebase Firestore (not served here): a query result and its changes since the previous one.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();
    private final List<DocumentChange> changes = new ArrayList<>();

    /** now and before map paths to data in query order; a null before makes every document ADDED. */
    QuerySnapshot(Map<String, Map<String, Object>> now, Map<String, Map<String, Object>> before) {
        if (before != null)
            for (Map.Entry<String, Map<String, Object>> old : before.entrySet())
                if (!now.containsKey(old.getKey()))
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(new DocumentReference(old.getKey()), old.getValue())));
        for (Map.Entry<String, Map<String, Object>> doc : now.entrySet()) {
            QueryDocumentSnapshot snapshot = new QueryDocumentSnapshot(new DocumentReference(doc.getKey()), doc.getValue());
            documents.add(snapshot);
            Map<String, Object> old = before == null ? null : before.get(doc.getKey());
            if (old == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, snapshot));
            else if (!old.equals(doc.getValue())) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, snapshot));
        }
    }

    public List<QueryDocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<>(changes);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        // Iterates over a copy of the documents, so calling remove() on this iterator succeeds and
        // leaves the snapshot unchanged, unlike Firestore, whose QuerySnapshot iterator throws
        // UnsupportedOperationException on remove().
        return getDocuments().iterator();
    }
}
