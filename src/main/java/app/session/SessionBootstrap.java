/*
 * Creates a Firestore profile document for a newly signed-up Firebase user, and starts a password
 * reset by first looking up the sign-in methods for an email. Profile creation sends a
 * verification email, logs a sign_up analytics event, builds a map of default settings plus
 * locale, provider and timestamps, and writes it to the profile collection. Password reset sends
 * an error string to the callback for an empty email. Otherwise it queries Firebase Auth and hands
 * the callback and context to listeners. Results reach the callback only asynchronously through
 * Task listeners, and the early return skips the callback entirely.
 */
package app.session;

import android.content.Context;
import android.os.Bundle;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource;

import analytics.AnalyticsHolder;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

import com.google.firebase.auth.FirebaseUser;

import java.time.Instant;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.maps.Intrinsics;

import app.signin.SignInActivityBase;
import app.signin.CompletionFailureListener;

import app.map.SuccessDispatcher;

import kotlin.jvm.functions.Function1;

import com.google.firebase.firestore.FirebaseFirestore;

import app.flow.NullChecks;

import app.listeners.InvalidEmailListener;
import app.listeners.UsageCheckCallback;

import app.map.CallbackAdapter;

public abstract class SessionBootstrap {
    /**
     * The verification email and analytics event happen before any check, so both occur even when
     * the application-context check below returns early without writing the profile or invoking
     * the callback.
     */
    public static void createUserProfile(SignInActivityBase context, FirebaseUser user, String username, String name, Function1 callback) {
        user.sendEmailVerification();
        // The shared static analytics field is filled only on first use and left unchanged
        // afterwards.
        if (AnalyticsHolder.analytics == null) {
            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("sign_up", new Bundle());
        // A null name is stored as an empty screenName rather than as null.
        String screenName = name == null ? "" : name;
        CollectionReference profileCollection = FirebaseFirestore.getInstance().collection("profile");
        FirebaseUser firebaseUser = user;
        // The document id is the user's uid, so a second call for the same user replaces the
        // earlier document.
        DocumentReference profileReference = profileCollection.document(firebaseUser.getUid());
        String language = Locale.getDefault().getLanguage();
        String credentialsProvider = firebaseUser.getProviderId();
        // Both timestamps come from one clock reading in epoch seconds, so dateOpen and
        // dateCreated are equal when the profile is created.
        Long dateOpen = Instant.now().getEpochSecond();
        Long dateCreated = dateOpen;
        // Without an application context the profile is not written at all
        Context globalContext = PTGlobal.instance;
        Context applicationContext = globalContext != null ? globalContext.getApplicationContext() : null;
        if (applicationContext == null) {
            return;
        }
        // Both androidAppVersion and firstAndroidAppVersion are filled from b_2.A called on the
        // global application context.
        String androidAppVersion = b_2.A(applicationContext);
        Context globalContext1 = PTGlobal.instance;
        Context applicationContext1 = globalContext1 != null ? globalContext1.getApplicationContext() : null;
        if (applicationContext1 == null) {
            return;
        }
        String firstAndroidAppVersion = b_2.A(applicationContext1);
        // homePagePhotoSource is stored as an enum ordinal, so reordering HomePagePhotoSource
        // constants changes what existing profiles mean; pinColors starts as five empty strings.
        Map profileDataMap = MapsKt.mapOf(new Pair[]{
                new Pair("isAdmin", false), new Pair("mapStyle", "normal_default"), new Pair("isPublic", true), new Pair("analyticsEnabled", true), new Pair("language", language),
                new Pair("username", username), new Pair("locationShared", false), new Pair("screenName", screenName), new Pair("pinStyle", "default"), new Pair("flags", false), new Pair("groupPins", false),
                new Pair("isLegacy", false), new Pair("isSubLegacy", false), new Pair("appOpen", 0), new Pair("platform", "android"), new Pair("credentialsProvider", credentialsProvider),
                new Pair("dateOpen", dateOpen), new Pair("dateCreated", dateCreated), new Pair("androidAppVersion", androidAppVersion),
                new Pair("firstAndroidAppVersion", firstAndroidAppVersion), new Pair("homePagePhotoSource", HomePagePhotoSource.allCountries.ordinal()),
                new Pair("isFlagsCollectedAlphabetic", true), new Pair("defaultColor", 0),
                new Pair("pinColors", Intrinsics.asList(new String[]{"", "", "", "", ""}))
        });
        // set writes the whole map, replacing any existing fields of the document.
        Task task = profileReference.set(profileDataMap);
        task.addOnSuccessListener(new SuccessDispatcher(new CallbackAdapter(callback, 5), 11)).addOnFailureListener(new CompletionFailureListener(callback, 3));
    }

    public static void sendPasswordResetEmail(Context context, String email, Function1 callback) {
        // Only the exact empty string is rejected here; any other input goes on to the Firebase
        // lookup.
        if (Intrinsics.areEqual(email, "")) {
            // R.string.invalid_email
            String string = context.getString(2131886333);
            callback.invoke(string);
        } else {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            NullChecks.checkNotEmpty(email);
            // The email's sign-in methods are looked up rather than sending a reset directly, and
            // the listeners decide what to report to the callback.
            Task task = instance.fetchSignInMethodsForEmail(email);
            UsageCheckCallback usageCheckCallback = new UsageCheckCallback(callback, context, 0);
            task.addOnSuccessListener(new SuccessDispatcher(usageCheckCallback, 9)).addOnFailureListener(new InvalidEmailListener(callback, context, 0));
        }
    }
}
