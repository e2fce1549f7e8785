// Stand-in for Firebase Auth's UserCollision exception (not served here): the e-mail already belongs to an account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String detailMessage) {
        super(detailMessage);
    }
}
