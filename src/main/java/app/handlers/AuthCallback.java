/*
 * Receives the values bundle and an AuthError when an authentication step completes.
 */
package app.handlers;

import android.os.Bundle;

import app.auth.AuthError;

public interface AuthCallback {
    void onComplete(Bundle values, AuthError error);
}
