// Stand-in for Firebase Auth's OAuth provider (not served here): names the provider (e.g. "apple.com") of a web sign-in.
package com.google.firebase.auth;

public class OAuthProvider extends FederatedAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
