// Stand-in for Firebase Firestore (not served here): write options of DocumentReference.set.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    /** Writes only the given fields (nested maps merged), keeping the document's others. */
    public static SetOptions merge() {
        return MERGE;
    }
}
