// Stand-in for Firebase Auth's e-mail provider (not served here): makes e-mail/password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {}

    public static AuthCredential getCredential(String email, String password) {
        return new EmailAuthCredential(email, password);
    }
}
