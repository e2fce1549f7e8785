package com.evrerio.evrerio.activities.registration;

import android.content.Intent;

import com.evrerio.evrerio.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Fresh {
    /**
     * A new LoginActivity is built on every call, so repeated calls never share field contents;
     * toasts, though, stay visible to ShadowToast across calls.
     */
    static LoginActivity logIn(String email, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.emailField, email);
        type(a, R.id.passwordField, password);
        click(a, R.id.loginButton);
        return a;
    }

    void knownUser() {
        signUp("ana@example.com", "ana_t", "secret1");
        signOut();
    }

    @Test
    public void signInWithEmailAndPasswordOpensTheTabs() {
        knownUser();
        LoginActivity a = logIn("ana@example.com", "secret1");
        assertEquals(".activities.TabActivity", screen(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStays() {
        knownUser();
        LoginActivity a = logIn("ana@example.com", "wrong12");
        // The toast shows the Auth error's message unchanged; after a failed attempt nothing is
        // started and nobody is signed in.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void mistakesGetTheMessagesTheCodeGives() {
        // An empty email is stopped before any Auth call: the test expects no toast and a progress
        // bar that stays GONE.
        LoginActivity a = logIn("", "secret1");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // A malformed email does reach Auth, and Auth's format error becomes the toast.
        logIn("ana.example.com", "secret1");
        assertEquals("The email address is badly formatted.", ShadowToast.getTextOfLatestToast());

        ForgotPassActivity reset = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        // Comparing toast counts before and after proves that clicking reset with an empty field
        // shows no toast at all, which checking the latest text alone would not prove.
        int toasts = ShadowToast.shownToastCount();
        click(reset, R.id.resetButton);
        assertEquals(toasts, ShadowToast.shownToastCount());
        type(reset, R.id.emailField, "ana.example.com");
        click(reset, R.id.resetButton);
        assertEquals("The email address is badly formatted.", ShadowToast.getTextOfLatestToast());
        // Neither the empty attempt nor the malformed one may record a sent email.
        assertEquals(0, FirebaseAuth.getSentEmails().size());
    }

    @Test
    public void forgotPasswordSendsTheResetAndSaysSo() {
        knownUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgotPassButton);
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPassActivity a = Robolectric.buildActivity(ForgotPassActivity.class, next).setup().get();
        type(a, R.id.emailField, "ana@example.com");
        click(a, R.id.resetButton);
        // getSentEmails keeps every send in order; the last entry's toString names the email's
        // kind and its recipient.
        assertEquals("PASSWORD_RESET to ana@example.com", FirebaseAuth.getSentEmails().get(FirebaseAuth.getSentEmails().size() - 1).toString());
        assertEquals(a.getString(R.string.we_sent_an_email_to_), ShadowToast.getTextOfLatestToast());
    }
}
