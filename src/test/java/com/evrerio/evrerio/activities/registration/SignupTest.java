/*
 * Tests the sign-up screen. A valid sign-up must write a full profile document keyed by the new
 * uid and open onboarding. The live field checks must show their error text as each field is typed
 * into, and an invalid form must start nothing. Profile fields with a fixed expected value are
 * compared exactly; the rest only have to exist.
 */
package com.evrerio.evrerio.activities.registration;

import com.evrerio.evrerio.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupTest extends Fresh {
    @Test
    public void goodSignUpWritesTheProfileAndOpensOnboarding() {
        String next = screen(signUp("ana@example.com", "ana_t", "secret1"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> profile = await(FirebaseFirestore.getInstance().collection("profile").document(uid).get()).getData();
        assertEquals("ana_t", profile.get("username"));
        assertEquals("android", profile.get("platform"));
        assertEquals(true, profile.get("isPublic"));
        assertEquals("normal_default", profile.get("mapStyle"));
        // pinColors must be exactly five empty strings, so changing how many colours a profile
        // stores breaks this line.
        assertEquals(Arrays.asList("", "", "", "", ""), profile.get("pinColors"));
        // Only the presence of these keys is checked, because values such as dates and versions
        // depend on the run and the build.
        assertTrue(profile.keySet().containsAll(Arrays.asList("isAdmin", "analyticsEnabled", "language", "locationShared",
                "screenName", "pinStyle", "flags", "groupPins", "isLegacy", "isSubLegacy", "appOpen", "credentialsProvider",
                "dateOpen", "dateCreated", "androidAppVersion", "firstAndroidAppVersion", "homePagePhotoSource",
                "isFlagsCollectedAlphabetic", "defaultColor")));
        assertEquals(".activities.registration.OnboardingActivity", next);
    }

    @Test
    public void liveChecksShowTheirMessages() {
        await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("used@example.com", "secret1"));
        FirebaseAuth.getInstance().signOut();
        await(FirebaseFirestore.getInstance().collection("profile").document("u1").set(Collections.singletonMap("username", "taken")));
        SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();

        // type() idles the looper after each change, so the in-use lookups finish before the error
        // view is read.
        type(a, R.id.emailField, "used@example.com");
        assertEquals(a.getString(R.string.email_in_use), shown(a, R.id.emailErrorView));
        type(a, R.id.emailField, "ana.example.com");
        assertEquals(a.getString(R.string.invalid_email), shown(a, R.id.emailErrorView));
        // An empty email gets the same invalid-email message as a malformed one.
        type(a, R.id.emailField, "");
        assertEquals(a.getString(R.string.invalid_email), shown(a, R.id.emailErrorView));
        // "ab" (2 characters) and, below, "12345" (5) are under the minimum lengths; both fields
        // use the same too_short text.
        type(a, R.id.usernameField, "ab");
        assertEquals(a.getString(R.string.too_short), shown(a, R.id.usernameErrorView));
        type(a, R.id.usernameField, "taken");
        assertEquals(a.getString(R.string.username_in_use), shown(a, R.id.usernameErrorView));
        type(a, R.id.passwordField, "12345");
        assertEquals(a.getString(R.string.too_short), shown(a, R.id.passwordErrorView));

        // While errors are showing, the sign-up button must start no activity.
        click(a, R.id.signupButton);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
