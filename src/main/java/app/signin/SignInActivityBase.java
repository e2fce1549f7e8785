/*
 * Drives provider and Google sign-in on top of Firebase Auth. It starts or resumes a provider
 * flow, or launches the Google sign-in intent through a launcher registered ahead of time. Given
 * an AuthResult, it signs the Google client out and then reads the user's profile document from
 * Firestore. A new sign-up gets a username seed taken from the e-mail, and that seed is checked
 * against the profile collection. Results arrive through listener objects built with a mode
 * number, so these methods only start work and return before it finishes. signOutWithError routes
 * errors to onSignInFailed, which subclasses supply.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.CallbackDispatcher;

import app.callbacks.MultiActionCallback;
import app.map.FailureHandler;
import app.map.SuccessDispatcher;
import app.sidesheet.DispatchingCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;

import com.google.firebase.firestore.FirebaseFirestore;

public abstract class SignInActivityBase extends AppCompatActivity {
    /**
     * Log tag for every message in this class except the sign-out lines, which use their own tag.
     */
    public final String tag = "SSOActivity";
    /**
     * Called by signOutWithError after the sign-out and the toast.
     */
    public abstract void onSignInFailed(final Exception e);

    /**
     * Set only by registerGoogleLauncher, and launchGoogleSignIn needs it to be non-null.
     */
    public ActivityResultLauncher googleLauncher;

    // Reuses a sign-in result still pending from the last hour, otherwise starts the provider sign-in flow.
    public final void checkCurrentUser() {
        OAuthProvider provider = OAuthProvider.newBuilder("apple.com").build();
        // A non-null pending task means a provider flow was already under way. Its result is
        // picked up instead of starting a second flow.
        Task pendingTask = FirebaseAuth.getInstance().getPendingAuthResult();
        Task task;
        ActivityFailureListener failureListener;
        if (pendingTask != null) {
            task = pendingTask.addOnSuccessListener(new SuccessDispatcher(new AuthResultHandler(this, 0), 6));
            failureListener = new ActivityFailureListener(this, 0);
        } else {
            Task signInTask = FirebaseAuth.getInstance().startActivityForSignInWithProvider(this, provider);
            task = signInTask.addOnSuccessListener(new SuccessDispatcher(new AuthResultHandler(this, 1), 7));
            failureListener = new ActivityFailureListener(this, 1);
        }
        // One failure listener serves both branches, and its mode (0 for pending, 1 for a new
        // flow) tells them apart.
        task.addOnFailureListener(failureListener);
    }

    // Looks up whether the seed, or the seed with a numeric suffix, is already taken as a username.
    public final void checkUsername(
            String seed,
            int level,
            final kotlin.jvm.functions.Function1 completion
    ) {
        w5.k_2.j(seed, "seed");
        w5.k_2.j(completion, "completion");
        // Level 0 checks the seed itself; any other level is appended to it. For example, seed
        // "ana" with level 2 queries "ana2".
        String suffix = (level == 0) ? seed : (seed + level);
        Log.i(tag, "Checking username " + suffix);

        // whereEqualTo matches the username field exactly, so the check is case-sensitive.
        FirebaseFirestore.getInstance().collection("profile")
                .whereEqualTo("username", suffix)
                .get()
                .addOnSuccessListener(
                        new SuccessDispatcher(new PinItemBinder(completion, seed, this, level), 10)
                )
                .addOnFailureListener(
                        new FailureHandler(
                                seed, 2, completion
                        )
                );
    }

    public final void onUserSignup(final String loginType) {
        Log.i(tag, "onUserSignup");
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user nothing happens, and the username check never starts.
        if (currentUser != null) {
            FirebaseUser user = currentUser;
            Log.i(tag, "onUserSignup " + user.getEmail());
            String email = user.getEmail();
            // The part of the e-mail before "@" seeds the username.
            String baseUsername = null;
            if (email != null) {
                // split returns the whole string when there is no "@", so such a value is used
                // unchanged. A leading "@" gives an empty seed.
                baseUsername = email.split("@")[0];
            }
            if (baseUsername == null) {
                // A missing e-mail leaves an empty seed, and the check still runs with it.
                baseUsername = "";
            }
            checkUsername(
                    baseUsername, 0,
                    new CallbackDispatcher(11, this, loginType)
            );
        }
    }

    public final void launchGoogleSignIn() {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(getString(2131886218));
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        Intent signInIntent = GoogleSignIn.getClient(this, gso).getSignInIntent();
        // registerGoogleLauncher must have run first. Otherwise the null branch below throws and
        // no intent is launched.
        ActivityResultLauncher launcher = googleLauncher;
        if (launcher == null) {
            w5.k_2.P("googleLauncher");
            throw null;
        }
        launcher.launch(signInIntent);
    }

    public final void registerGoogleLauncher() {
        // AndroidX accepts this registration only before the activity is started, so it belongs in
        // onCreate or earlier.
        ActivityResultLauncher launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DispatchingCallback(this, 2)
        );
        w5.k_2.i(launcher, "registerForActivityResul…              }\n        }");
        googleLauncher = launcher;
    }

    public final void signOutWithError(final Exception e) {
        w5.k_2.j(e, "e");
        Log.i("AuthenticationManager", "GOOGLE SIGN OUT");

        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(getString(2131886218));
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        // The task that signOut returns is not awaited, so the toast and onSignInFailed run while
        // the sign-out may still be pending.
        GoogleSignIn.getClient((Context) this, gso).signOut();

        Toast.makeText(this, getString(2131886357), Toast.LENGTH_SHORT).show();
        onSignInFailed(e);
    }
    public final void handleAuthResult(AuthResult authResult, String loginType) {
        w5.k_2.j(authResult, "authResult");
        // The Google client is signed out on every call, before the user is checked, whatever the
        // outcome.
        Log.i("AuthenticationManager", "GOOGLE SIGN OUT");

        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(getString(2131886218));
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        GoogleSignIn.getClient((Context) this, gso).signOut();

        FirebaseUser user = authResult.getUser();

        if (user == null) {
            // A result without a user counts as a failure and goes through the shared error path.
            signOutWithError(new Exception("User is null"));
            return;
        }

        String uid = user.getUid();

        // Returns silently, with no error callback.
        if (uid == null) return;

        Log.i(tag, "Logged in with uid " + uid);
        Log.i(tag, "Logged in!  " + user + ", " + user.getUid());

        // The profile document keyed by uid decides what follows. Both success and failure are
        // handled by listener objects that receive the login type.
        FirebaseFirestore.getInstance()
                .collection("profile")
                .document(uid)
                .get()
                .addOnSuccessListener(new SuccessDispatcher(new MultiActionCallback(this, loginType, authResult, 6), 9))
                .addOnFailureListener(new FailureHandler(loginType, 1, this));
    }
}
