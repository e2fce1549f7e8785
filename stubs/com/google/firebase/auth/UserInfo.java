// Stand-in for Firebase Auth's user info (not served here): one identity of an account ("firebase", "password",
// "google.com", ...).
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    String getDisplayName();
}
