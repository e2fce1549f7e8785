package com.evrerio.evrerio.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.evrerio.evrerio.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest extends Fresh {
    /** Clicks "Continue with Google" on the landing screen and answers as the Google account picker does. */
    static LandingActivity continueWithGoogle(String sub, String email) {
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        click(a, R.id.googleButton);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The claims JSON is built by joining strings, so sub and email must not contain quotes;
        // the name is always "Ana".
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"name\":\"Ana\"}";
        // The token has three dot-separated parts, and only the middle one comes from the claims,
        // encoded as URL-safe base64 with no wrapping or padding; the outer two parts are fixed
        // strings.
        String token = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, token, email, "Ana", null, null, null, 0L, sub, Collections.emptySet());
        // The reply is sent to the picker's own request intent with RESULT_OK, so the landing
        // screen's result handler sees an answer to what it asked for.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle();
        return a;
    }

    @Test
    public void firstTimeAccountGetsAFreeUsernameItsProfileAndOnboarding() {
        // Another profile already holds "ana", so the assertion below expects the new account to
        // get "ana1" and not a duplicate.
        await(FirebaseFirestore.getInstance().collection("profile").document("other").set(Collections.singletonMap("username", "ana")));
        LandingActivity a = continueWithGoogle("g-1", "ana@gmail.com");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> profile = await(FirebaseFirestore.getInstance().collection("profile").document(uid).get()).getData();
        assertEquals("ana1", profile.get("username"));
        assertEquals("android", profile.get("platform"));
        assertEquals(".activities.registration.OnboardingActivity", screen(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void knownAccountGoesToTheTabs() {
        continueWithGoogle("g-1", "ana@gmail.com");
        // signOut clears both Auth and the session, so the second run starts as a returning user
        // whose profile already exists.
        signOut();
        LandingActivity a = continueWithGoogle("g-1", "ana@gmail.com");
        assertEquals(".activities.TabActivity", screen(shadowOf(a).getNextStartedActivity()));
    }
}
