// Stand-in for Firebase Auth's sign-in result (not served here): the signed-in user and the provider credential used.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
