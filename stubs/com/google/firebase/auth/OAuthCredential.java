// Stand-in for Firebase Auth's OAuth credential (not served here): the account that a provider's web sign-in returned.
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String providerId;
    final String email;
    final String displayName;

    OAuthCredential(String providerId, String email, String displayName) {
        this.providerId = providerId;
        this.email = email;
        this.displayName = displayName;
    }

    @Override
    public String getProvider() {
        return providerId;
    }
}
