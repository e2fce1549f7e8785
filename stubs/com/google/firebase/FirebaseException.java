// Stand-in for Firebase's base exception (firebase-common; not taken in here): what the Firebase stand-ins fail with.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
