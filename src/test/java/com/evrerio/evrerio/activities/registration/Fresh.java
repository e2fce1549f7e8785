package com.evrerio.evrerio.activities.registration;

import android.content.Intent;
import android.widget.TextView;

import com.evrerio.evrerio.activities.TabActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in tests share: fresh stand-ins and app statics for each test, and typing/waiting as a user. */
abstract class Fresh {
    @Before
    public void fresh() {
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        TabActivity.tabActive = false;
    }

    /** Each test's Application sets Picasso's singleton again, which Picasso refuses while one is set. */
    @After
    public void dropPicasso() throws Exception {
        java.lang.reflect.Field f = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs a new user up through the sign-up screen; returns the screen it opens (onboarding). */
    static Intent signUp(String email, String username, String password) {
        SignupActivity a = org.robolectric.Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(a, com.evrerio.evrerio.R.id.emailField, email);
        type(a, com.evrerio.evrerio.R.id.usernameField, username);
        type(a, com.evrerio.evrerio.R.id.passwordField, password);
        click(a, com.evrerio.evrerio.R.id.signupButton);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Signs out as the app's log-out does: Auth, then the session. */
    static void signOut() {
        FirebaseAuth.getInstance().signOut();
        com.evrerio.evrerio.PTGlobal.instance.cleanUp();
    }

    static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
