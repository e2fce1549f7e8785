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

/** What the job tests share: fresh stand-ins and app statics for each test, and typing/waiting as a user. */
public abstract class Fresh {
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

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for work off the main thread (Picasso's loads, delivered after a batch delay) until done holds, or about 2.5 s. */
    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    public static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    public static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    public static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs a new user up through the sign-up screen; returns the screen it opens (onboarding). */
    public static Intent signUp(String email, String username, String password) {
        SignupActivity a = org.robolectric.Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(a, com.evrerio.evrerio.R.id.emailField, email);
        type(a, com.evrerio.evrerio.R.id.usernameField, username);
        type(a, com.evrerio.evrerio.R.id.passwordField, password);
        click(a, com.evrerio.evrerio.R.id.signupButton);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Signs out as the app's log-out does: Auth, then the session. */
    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
        com.evrerio.evrerio.PTGlobal.instance.cleanUp();
    }

    public static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** A user signed in with a session built as the app builds it (the pin sheet test's start). */
    public static void signedIn(String email, String password) {
        com.evrerio.evrerio.PTGlobal.instance.cleanUp();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        idle();
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.evrerio.evrerio.PTGlobal.instance.initFromActivity(host, () -> kotlin.Unit.INSTANCE);
        idle();
    }

    /** Pins a place of the catalogue (allLocations/{id}) through the session's pin manager, as a pin's add does. */
    public static com.evrerio.evrerio.dataclasses.Pin pin(String id) {
        com.evrerio.evrerio.dataclasses.Pin p = await(FirebaseFirestore.getInstance().collection("allLocations").document(id).get())
                .toObject(com.evrerio.evrerio.dataclasses.Pin.class);
        com.evrerio.evrerio.PTGlobal.instance.session.pinManager.addPin(p, id, (kotlin.jvm.functions.Function1) e -> kotlin.Unit.INSTANCE);
        idle();
        return p;
    }

    /** The signed-in user's document gLocations/{uid}/{collection}/{id}, null when there is none. */
    public static java.util.Map<String, Object> stored(String collection, String id) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return await(FirebaseFirestore.getInstance().collection("gLocations/" + uid + "/" + collection).document(id).get()).getData();
    }
}
