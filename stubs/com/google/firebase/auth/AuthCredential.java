// Stand-in for Firebase Auth's credential (not served here): what proves an identity to the FirebaseAuth stand-in.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {}

    public abstract String getProvider();
}
