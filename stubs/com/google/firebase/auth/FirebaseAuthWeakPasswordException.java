// Stand-in for Firebase Auth's weak password exception (not served here): a password shorter than six characters.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String detailMessage) {
        super(detailMessage);
    }
}
