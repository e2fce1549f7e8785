/*
 * Dispatches clicks on the login screen by action code: open password reset, sign in with email
 * and password, start Google sign-in, check the current user, or open an email app to report a
 * login problem. The email sign-in reads both inputs from the view binding. It then hands the
 * Firebase task to a completion handler and a failure handler, both built on the same activity.
 * Every path that touches the binding needs it to be set, and auth must also be set before an
 * email sign-in.
 */
package app.signin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.maps.Intrinsics;
import app.pinlist.FailureHandler;
import app.tasks.CompletionHandler;
import app.ui.binding.LoginBinding;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.evrerio.evrerio.activities.registration.ForgotPassActivity;
import com.evrerio.evrerio.activities.registration.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    /**
     * 0 is forgot password, 1 email sign-in, 2 Google sign-in and 3 the current-user check; any
     * other value opens the support email.
     */
    public final int action;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkParameter(loginActivity, "");
                Intent intent = new Intent(loginActivity, ForgotPassActivity.class);
                loginActivity.startActivity(intent);
                // The login screen is finished, so leaving password reset does not go back to it.
                loginActivity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkParameter(loginActivity, "");
                LoginBinding loginActivityBinding = loginActivity.binding;
                if (loginActivityBinding != null) {
                    String email = loginActivityBinding.emailInput.getText().toString().trim();
                    LoginBinding loginActivityBinding2 = loginActivity.binding;
                    if (loginActivityBinding2 != null) {
                        // The password is trimmed as well, so a password of only spaces becomes
                        // empty and is treated as missing.
                        String password = loginActivityBinding2.passwordInput.getText().toString().trim();
                        // If either field is empty, the click does nothing: no spinner, no message
                        // and no request.
                        if (!Intrinsics.areEqual(email, "") && !Intrinsics.areEqual(password, "")) {
                            LoginBinding loginActivityBinding3 = loginActivity.binding;
                            if (loginActivityBinding3 != null) {
                                // The spinner shows only after both inputs pass, just before the
                                // request goes out.
                                loginActivityBinding3.progressBar.setVisibility(0);
                                FirebaseAuth firebaseAuth = loginActivity.auth;
                                if (firebaseAuth == null) {
                                    Intrinsics.throwUninitialized("auth");
                                    throw null;
                                }
                                // checkNotEmpty throws on an empty string, a case the earlier test
                                // has already excluded.
                                Preconditions.checkNotEmpty(email);
                                Preconditions.checkNotEmpty(password);
                                // Codes 4 and 1 pick the callbacks on their handler classes, and
                                // both handlers hold the activity.
                                firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new CompletionHandler(loginActivity, 4)).addOnFailureListener(new FailureHandler(loginActivity, 1));
                            } else {
                                Intrinsics.throwUninitialized("binding");
                                throw null;
                            }
                        }
                        return;
                    }
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            }
            case 2: {
                Intrinsics.checkParameter(loginActivity, "");
                LoginBinding loginActivityBinding4 = loginActivity.binding;
                if (loginActivityBinding4 != null) {
                    loginActivityBinding4.progressBar.setVisibility(0);
                    loginActivity.launchGoogleSignIn();
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            }
            case 3: {
                Intrinsics.checkParameter(loginActivity, "");
                LoginBinding loginActivityBinding5 = loginActivity.binding;
                if (loginActivityBinding5 != null) {
                    loginActivityBinding5.progressBar.setVisibility(0);
                    loginActivity.checkCurrentUser();
                    return;
                }
                Intrinsics.throwUninitialized("binding");
                throw null;
            }
            default: {
                Intrinsics.checkParameter(loginActivity, "");
                try {
                    Intent intent2 = new Intent("android.intent.action.SENDTO");
                    intent2.setData(Uri.parse("mailto:"));
                    intent2.putExtra("android.intent.extra.EMAIL", new String[]{""});
                    intent2.putExtra("android.intent.extra.SUBJECT", "Android Login Issue");
                    // SENDTO with a mailto: URI targets only apps that handle email.
                    loginActivity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    Toast.makeText(loginActivity.getApplicationContext(), "Email Error", 0).show();
                    return;
                }
            }
        }
    }
}
