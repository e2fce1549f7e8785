// Stand-in for Firebase Auth's federated provider (not served here): a provider signed in to through a web page.
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    FederatedAuthProvider() {}
}
