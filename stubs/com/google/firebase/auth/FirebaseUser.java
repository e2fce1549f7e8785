// Stand-in for Firebase Auth's user (not served here): one account kept by the FirebaseAuth stand-in, with its linked
// providers; every change is made on the stand-in's accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String displayName;
    String password;
    boolean emailVerified;
    final Map<String, UserInfo> providers = new LinkedHashMap<>();

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** The "firebase" entry first, then one per linked provider ("password", "google.com", ...). */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.LOCK) {
            List<UserInfo> data = new ArrayList<>();
            data.add(new Info(getProviderId(), uid, email, displayName));
            data.addAll(providers.values());
            return data;
        }
    }

    /**
     * Only checks that the account still exists. Firebase's reload also fetches the user's profile
     * from the server.
     */
    public Task<Void> reload() {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
            }
            return null;
        });
    }

    /**
     * The message is only recorded with FirebaseAuth. Firebase would send a verification e-mail.
     */
    public Task<Void> sendEmailVerification() {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
                FirebaseAuth.recordEmail(FirebaseAuth.SentEmail.VERIFY_EMAIL, email);
            }
            return null;
        });
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
                FirebaseUser proved;
                try {
                    proved = FirebaseAuth.accountFor(credential, false);
                } catch (FirebaseAuthInvalidUserException e) {
                    throw mismatch();
                }
                if (proved != this) {
                    throw mismatch();
                }
            }
            return null;
        });
    }

    /**
     * There is no recent-sign-in check here, and delete has none either. Firebase fails both with
     * FirebaseAuthRecentLoginRequiredException when the last sign-in is too old.
     */
    public Task<Void> updatePassword(String password) {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
                FirebaseAuth.checkPassword(password);
                this.password = password;
                link(EmailAuthProvider.PROVIDER_ID, email, email, displayName);
            }
            return null;
        });
    }

    /** Sends (records) the link that would change the e-mail to newEmail once followed. */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
                checkNewEmail(newEmail);
                FirebaseAuth.recordEmail(FirebaseAuth.SentEmail.VERIFY_BEFORE_CHANGE_EMAIL, newEmail);
            }
            return null;
        });
    }

    public Task<Void> delete() {
        return MainLooperTasks.post(() -> {
            synchronized (FirebaseAuth.LOCK) {
                requireAccount();
            }
            auth.removed(this);
            return null;
        });
    }

    void link(String providerId, String providerUid, String email, String name) {
        providers.put(providerId, new Info(providerId, providerUid, email, name));
    }

    private void requireAccount() throws FirebaseAuthInvalidUserException {
        if (!FirebaseAuth.exists(this)) {
            throw FirebaseAuth.userNotFound();
        }
    }

    private void checkNewEmail(String newEmail) throws FirebaseAuthException {
        FirebaseAuth.checkEmail(newEmail);
        FirebaseUser other = FirebaseAuth.findByEmail(newEmail);
        if (other != null && other != this) {
            throw new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
        }
    }

    private static FirebaseAuthInvalidUserException mismatch() {
        return new FirebaseAuthInvalidUserException("The supplied credentials do not correspond to the previously signed in user.");
    }

    private static final class Info implements UserInfo {
        private final String providerId;
        private final String uid;
        private final String email;
        private final String displayName;

        Info(String providerId, String uid, String email, String displayName) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }
    }
}
