// Stand-in for Firebase Auth's InvalidUser exception (not served here): no such account, or not the signed-in one.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String detailMessage) {
        super(detailMessage);
    }
}
