// Stand-in for Firebase Firestore (not served here): a path to a (nested) field.
package com.google.firebase.firestore;

public final class FieldPath {
    final String dotted;

    private FieldPath(String dotted) {
        this.dotted = dotted;
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(String.join(".", fieldNames));
    }

    @Override
    public String toString() {
        return dotted;
    }
}
