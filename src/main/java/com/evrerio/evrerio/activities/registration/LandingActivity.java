/*
 * Runs the landing screen, which offers LoginActivity or a Google-based path set up through the
 * inherited SignInActivityBase. onCreate first registers the Google launcher, then inflates the
 * layout and confirms that fourteen child views exist. It keeps four of those views in a
 * LandingBinding and gives each card and the sign-in button its own listener. When onSignInFailed
 * runs, it signs the Google client out, logs the exception and hides the progress bar. Because it
 * reads binding, it depends on onCreate having completed first.
 */
package com.evrerio.evrerio.activities.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.LandingBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.card.MaterialCardView;

import app.signin.LandingClickListener;
import app.signin.SignInActivityBase;

import androidx.viewbinding.ViewBindings;

public final class LandingActivity extends SignInActivityBase {
    public LandingBinding binding;
    /**
     * Serves as the log tag for the sign-in failure, while the sign-out message uses the separate
     * literal tag "AuthenticationManager".
     */
    public final String tag;

    public LandingActivity() {
        tag = "LandingActivity";
    }

    /**
     * Opens LoginActivity on top of this activity without finishing it. The View argument is not
     * used.
     */
    public final void loginButton(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public final void onSignInFailed(Exception e) {
        Log.i("AuthenticationManager", "GOOGLE SIGN OUT");
        // The options start from the default sign-in configuration and add an ID token request,
        // keyed by a client id from a string resource, plus the email scope.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(getString(2131886218));
        builder.requestEmail();
        GoogleSignInOptions options = builder.build();
        // signOut returns a Task that is not awaited, so the log call and the progress-bar update
        // below run straight away.
        GoogleSignIn.getClient((Context) this, options).signOut();
        Log.e(tag, "SSO Fail ", e);
        // This reads binding, so it must not run before onCreate has assigned it.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before inflation and the view checks, so the registration happens even if a later
        // lookup throws.
        registerGoogleLauncher();
        View view = getLayoutInflater().inflate(2131492899, null, false);
        // Tracks the view being looked up so a missing one can be reported.
        int missingId = 2131296362;
        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131296362);
        if (firstCard != null) {
            missingId = 2131296684;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131296684);
            if (secondCard != null) {
                missingId = 2131296730;
                // These six views are only checked for presence. They are not kept and not passed
                // to the binding.
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296730) != null) {
                    missingId = 2131296731;
                    if ((ImageView) ViewBindings.findChildViewById(view, 2131296731) != null) {
                        missingId = 2131296732;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131296732) != null) {
                            missingId = 2131296733;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131296733) != null) {
                                missingId = 2131297039;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297039);
                                if (progressBar != null) {
                                    missingId = 2131297045;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131297045) != null) {
                                        missingId = 2131297046;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297046) != null) {
                                            missingId = 2131297060;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131297060) != null) {
                                                missingId = 2131297153;
                                                AppCompatButton signInButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131297153);
                                                if (signInButton != null) {
                                                    missingId = 2131297228;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297228) != null) {
                                                        missingId = 2131297231;
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297231) != null) {
                                                            missingId = 2131297232;
                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297232) != null) {
                                                                // The root must be a ConstraintLayout for this cast
                                                                // to succeed. The same object is then passed to both
                                                                // the binding and setContentView.
                                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                                binding = new LandingBinding(layout, firstCard, secondCard, progressBar, signInButton);
                                                                setContentView(layout);
                                                                // All three listeners receive this activity and
                                                                // differ only in the integer: 0 for the first card,
                                                                // 1 for the second card and 2 for the sign-in
                                                                // button.
                                                                binding.firstCard.setOnClickListener(new LandingClickListener(this, 0));
                                                                binding.secondCard.setOnClickListener(new LandingClickListener(this, 1));
                                                                binding.signInButton.setOnClickListener(new LandingClickListener(this, 2));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name that
        // missingId held at that moment.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
