// Stand-in for Firebase Auth's InvalidCredentials exception (not served here): a malformed e-mail, a wrong password or a bad credential.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String detailMessage) {
        super(detailMessage);
    }
}
