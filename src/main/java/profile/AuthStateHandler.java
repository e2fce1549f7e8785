/*
 * Listens for Firebase auth changes for a SettingsFragment and launches NavigateToMainCoroutine
 * with that fragment, using the default coroutine context and start mode.
 */
package profile;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Reacts to auth changes but acts only when no user is signed in.
 */
public final class AuthStateHandler {
    public final SettingsFragment fragment;

    public AuthStateHandler(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public final void onAuthChanged(FirebaseAuth it) {
        int mode = SettingsFragment.DEFAULT_MODE;
        SettingsFragment settingsFragment = this.fragment;
        w5.k_2.j(settingsFragment, "this$0");
        w5.k_2.j(it, "it");
        // The check reads FirebaseAuth.getInstance() rather than the it argument, which is only
        // passed to w5.k_2.j.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            kotlinx.coroutines.BuildersKt.launch(com.facebook.imagepipeline.nativecode.b_2.F(settingsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateToMainCoroutine(settingsFragment, null));
        }
    }
}
