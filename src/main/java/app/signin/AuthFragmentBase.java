/*
 * Gives sign-in fragments two hooks to override and a shared error path. signOutWithError signs
 * the Google client out, shows a short toast and then hands the exception to onSignInError, so a
 * subclass sees these failures through that one hook.
 */
package app.signin;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthResult;

import base.BaseFragment;

public abstract class AuthFragmentBase extends BaseFragment {
    public ActivityResultLauncher googleLauncher;

    /**
     * Hook for a successful sign-in. The base body does nothing with the result, so subclasses
     * override it to act on it.
     */
    public void onAuthResult(final AuthResult authResult) {
        w5.k_2.j(authResult, "authResult");
    }

    public void onSignInError(final Exception e) {
        w5.k_2.j(e, "e");
    }

    public final void signOutWithError(Exception e) {
        w5.k_2.j(e, "e");

        // requireContext throws if the fragment is detached, so this method must run while the
        // fragment is attached.
        Context ctx = requireContext();
        w5.k_2.i(ctx, "requireContext()");

        Log.i("AuthenticationManager", "GOOGLE SIGN OUT");

        // Built with the same ID-token and e-mail requests as the activity's sign-in options.
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(ctx.getString(2131886218));
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        GoogleSignIn.getClient(ctx, gso).signOut();

        Toast.makeText(
                requireContext(),
                getString(2131886357),
                Toast.LENGTH_SHORT
        ).show();
        // Called last, after the sign-out and the toast have been started.
        onSignInError(e);
    }
}
