// Stand-in for Firebase Auth's Google credential (not served here): a Google ID token (a JWT) and an access token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }
}
