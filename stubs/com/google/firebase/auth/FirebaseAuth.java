// Stand-in for Firebase Auth (not served here): keeps the accounts (uid, email, password, linked providers) in memory for
// the whole run, signs in and out, and records the e-mails it would send (nothing is sent). A test reads the e-mails
// through getSentEmails(), starts afresh with reset(), and supplies the account that a provider's web sign-in (e.g.
// Apple) returns through setProviderAccount(); without one, that sign-in fails as cancelled. Google ID tokens are read
// as JWTs (their "sub", "email" and "name" claims), as the Firebase back end does; the signature is not checked.
// Results are play-services Tasks, completed on the main looper.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** An e-mail the stand-in would have sent. */
    public static final class SentEmail {
        public static final String PASSWORD_RESET = "PASSWORD_RESET";
        public static final String VERIFY_EMAIL = "VERIFY_EMAIL";
        public static final String VERIFY_BEFORE_CHANGE_EMAIL = "VERIFY_BEFORE_CHANGE_EMAIL";

        public final String type;
        public final String email;

        SentEmail(String type, String email) {
            this.type = type;
            this.email = email;
        }

        @Override
        public String toString() {
            return type + " to " + email;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static final Object LOCK = new Object();
    /**
     * Accounts live only in this process and are lost when it ends, whereas Firebase keeps them on
     * its servers.
     */
    private static final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    private static final List<SentEmail> sentEmails = new ArrayList<>();
    private static final Map<String, String[]> providerAccounts = new HashMap<>();
    private static FirebaseAuth instance;

    /**
     * The signed-in user is not stored on the device, so it is gone after a restart, unlike
     * Firebase Auth, which restores it.
     */
    private volatile FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth() {}

    /**
     * No FirebaseApp is needed here, whereas the real getInstance() throws IllegalStateException
     * when the default app is not initialized.
     */
    public static FirebaseAuth getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseAuth();
            }
            return instance;
        }
    }

    /** Forgets every account, sent e-mail and provider account, and the signed-in user. */
    public static void reset() {
        // Dropping instance only affects later getInstance() calls: an instance fetched earlier
        // keeps its currentUser and listeners, though that user no longer exists in users.
        synchronized (LOCK) {
            users.clear();
            sentEmails.clear();
            providerAccounts.clear();
            instance = null;
        }
    }

    public static List<SentEmail> getSentEmails() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(sentEmails));
        }
    }

    /** The account that the next web sign-in with providerId (e.g. "apple.com") returns. */
    public static void setProviderAccount(String providerId, String email, String displayName) {
        synchronized (LOCK) {
            providerAccounts.put(providerId, new String[]{email, displayName});
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return MainLooperTasks.post(() -> {
            FirebaseUser user;
            synchronized (LOCK) {
                checkEmail(email);
                if (findByEmail(email) != null) {
                    throw new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
                }
                checkPassword(password);
                user = new FirebaseUser(this, newUid(), email, null);
                user.password = password;
                user.link(EmailAuthProvider.PROVIDER_ID, email, email, null);
                users.put(user.getUid(), user);
            }
            return signedIn(user, null);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return MainLooperTasks.post(() -> {
            FirebaseUser user = accountFor(credential, true);
            return signedIn(user, credential instanceof EmailAuthCredential ? null : credential);
        });
    }

    public Task<AuthResult> getPendingAuthResult() {
        // The stand-in's web sign-in is never left pending.
        return null;
    }

    /**
     * The activity is never used and no sign-in page is shown, whereas Firebase opens the
     * provider's page in a browser or custom tab.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        String providerId = ((OAuthProvider) provider).getProviderId();
        return MainLooperTasks.post(() -> {
            String[] account;
            synchronized (LOCK) {
                account = providerAccounts.get(providerId);
            }
            if (account == null) {
                throw new FirebaseAuthException("The web operation was canceled by the user.");
            }
            OAuthCredential credential = new OAuthCredential(providerId, account[0], account[1]);
            return signedIn(accountFor(credential, true), credential);
        });
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return MainLooperTasks.post(() -> {
            List<String> methods = new ArrayList<>();
            synchronized (LOCK) {
                checkEmail(email);
                FirebaseUser user = findByEmail(email);
                if (user != null) {
                    methods.addAll(user.providers.keySet());
                }
            }
            return () -> methods;
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return MainLooperTasks.post(() -> {
            synchronized (LOCK) {
                checkEmail(email);
                FirebaseUser user = findByEmail(email);
                if (user == null) {
                    throw userNotFound();
                }
                sentEmails.add(new SentEmail(SentEmail.PASSWORD_RESET, user.email));
            }
            return null;
        });
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    // --- used by FirebaseUser ---

    static void recordEmail(String type, String email) {
        sentEmails.add(new SentEmail(type, email));
    }

    static boolean exists(FirebaseUser user) {
        return users.get(user.getUid()) == user;
    }

    static FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    void removed(FirebaseUser user) {
        synchronized (LOCK) {
            users.remove(user.getUid());
        }
        if (currentUser == user) {
            signOut();
        }
    }

    /** The account a credential proves, made when signUp allows and the credential comes from a provider. */
    static FirebaseUser accountFor(AuthCredential credential, boolean signUp) throws FirebaseAuthException {
        synchronized (LOCK) {
            if (credential instanceof EmailAuthCredential) {
                EmailAuthCredential email = (EmailAuthCredential) credential;
                checkEmail(email.email);
                FirebaseUser user = findByEmail(email.email);
                if (user == null) {
                    throw userNotFound();
                }
                if (user.password == null || !user.password.equals(email.password)) {
                    throw new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password.");
                }
                return user;
            }
            String providerId = credential.getProvider();
            String providerUid;
            String email;
            String name;
            if (credential instanceof GoogleAuthCredential) {
                JSONObject claims = claims(((GoogleAuthCredential) credential).idToken);
                providerUid = claims.optString("sub", null);
                email = claims.optString("email", null);
                name = claims.optString("name", null);
                if (providerUid == null || email == null) {
                    throw malformed();
                }
            } else {
                OAuthCredential oauth = (OAuthCredential) credential;
                // The provider's user id is the e-mail address here, whereas a real provider
                // returns its own user id, so the account found by the loop below is matched on
                // e-mail.
                providerUid = oauth.email;
                email = oauth.email;
                name = oauth.displayName;
            }
            FirebaseUser user = null;
            for (FirebaseUser each : users.values()) {
                UserInfo info = each.providers.get(providerId);
                if (info != null && providerUid.equals(info.getUid())) {
                    user = each;
                }
            }
            if (user == null && !signUp) {
                throw userNotFound();
            }
            if (user == null) {
                user = findByEmail(email);
            }
            if (user == null) {
                user = new FirebaseUser(getInstance(), newUid(), email, name);
                user.emailVerified = true;
                users.put(user.getUid(), user);
            }
            user.link(providerId, providerUid, email, name);
            return user;
        }
    }

    private AuthResult signedIn(FirebaseUser user, AuthCredential credential) {
        currentUser = user;
        notifyListeners();
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AuthCredential getCredential() {
                return credential;
            }
        };
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    static void checkEmail(String email) throws FirebaseAuthInvalidCredentialsException {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        }
    }

    static void checkPassword(String password) throws FirebaseAuthWeakPasswordException {
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthWeakPasswordException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
    }

    static FirebaseAuthInvalidUserException userNotFound() {
        return new FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static FirebaseAuthInvalidCredentialsException malformed() {
        return new FirebaseAuthInvalidCredentialsException("The supplied auth credential is malformed or has expired.");
    }

    private static JSONObject claims(String idToken) throws FirebaseAuthInvalidCredentialsException {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length != 3) {
            throw malformed();
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            throw malformed();
        }
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return uid.toString();
    }
}
