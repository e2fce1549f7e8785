/*
 * Robolectric tests press each button of the landing, login and signup screens and compare a
 * "label -> target" string for it. press sets a provider account on FirebaseAuth and builds the
 * screen fresh. It then reads the button's text, clicks the button and describes the next started
 * intent by its component, its data or its action.
 */
package com.evrerio.evrerio.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrerio.evrerio.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each button's label, and what its click starts: a screen, the Google picker, a web page or an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest extends Fresh {
    static String label(Activity a, int id) {
        // Uses the view's own text, or the first child's text when the id names a layout wrapping
        // a label, as with returningUserLayout; a first child that is not a TextView fails the
        // cast.
        android.view.View v = a.findViewById(id);
        return (v instanceof TextView ? (TextView) v : (TextView) ((android.view.ViewGroup) v).getChildAt(0)).getText().toString();
    }

    /** The label, then what the click started. */
    static String press(Class<? extends Activity> screen, int id) {
        // Set before each screen is built; the expected targets of the provider buttons are
        // recorded with this account in place.
        FirebaseAuth.setProviderAccount("apple.com", "ana@icloud.com", "Ana");
        // Each press builds a new screen, so no press sees intents started by an earlier one.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        String label = label(a, id);
        click(a, id);
        Intent next = shadowOf(a).getNextStartedActivity();
        // An explicit component prints via screen(next), e.g.
        // ".activities.registration.SignupActivity"; a view intent prints its data Uri, e.g.
        // "mailto:"; otherwise the action is printed; no intent gives "nothing".
        String did = next == null ? "nothing"
                : next.getComponent() != null ? screen(next)
                : next.getData() != null ? next.getData().toString()
                : next.getAction();
        return label + " -> " + did;
    }

    @Test
    public void landingButtons() {
        assertEquals("Sign up -> .activities.registration.SignupActivity", press(LandingActivity.class, R.id.startButton));
        // The Google button starts the sign-in hub activity from the Google Play services library,
        // which is printed under its full class name.
        assertEquals("Continue with Google -> com.google.android.gms.auth.api.signin.internal.SignInHubActivity", press(LandingActivity.class, R.id.googleButton));
        assertEquals("Continue with Apple -> .activities.registration.OnboardingActivity", press(LandingActivity.class, R.id.appleButton));
        assertEquals("Already have an account? Log in -> .activities.registration.LoginActivity", press(LandingActivity.class, R.id.returningUserLayout));
    }

    @Test
    public void loginButtons() {
        assertEquals("Forgot password? -> .activities.registration.ForgotPassActivity", press(LoginActivity.class, R.id.forgotPassButton));
        assertEquals("Sign in with Google -> com.google.android.gms.auth.api.signin.internal.SignInHubActivity", press(LoginActivity.class, R.id.googleButton));
        assertEquals("Sign in with Apple -> .activities.registration.OnboardingActivity", press(LoginActivity.class, R.id.appleButton));
        // The e-mail buttons start an intent whose data is only the mailto scheme, so the printed
        // target is "mailto:".
        assertEquals("E-mail support -> mailto:", press(LoginActivity.class, R.id.emailButton));
    }

    @Test
    public void signupButtons() {
        assertEquals("Sign up with Google -> com.google.android.gms.auth.api.signin.internal.SignInHubActivity", press(SignupActivity.class, R.id.googleButton));
        assertEquals("Sign up with Apple -> .activities.registration.OnboardingActivity", press(SignupActivity.class, R.id.appleButton));
        // The policy and terms buttons open their pages as view intents, and their printed targets
        // are the data Uris.
        assertEquals("Privacy policy -> https://app-vendor.example/privacy_policy.html", press(SignupActivity.class, R.id.privacyButton));
        assertEquals("Terms of use -> https://app-vendor.example/terms_of_use.pdf", press(SignupActivity.class, R.id.termsButton));
        assertEquals("Help: e-mail us -> mailto:", press(SignupActivity.class, R.id.emailButton));
    }
}
