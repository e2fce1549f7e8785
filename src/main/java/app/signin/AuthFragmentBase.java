package app.signin;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.fragments.BaseFragment;

/**
 * Fragment counterpart of SignInActivityBase, with overridable hooks that do nothing by default.
 */
public abstract class AuthFragmentBase extends BaseFragment {
    public ActivityResultLauncher googleLauncher;

    public void onAuthResult(final i8.d_2 authResult) {
        w5.k_2.j(authResult, "authResult");
    }

    public void onSignInError(final Exception e) {
        w5.k_2.j(e, "e");
    }

    /**
     * Same order as the activity version: sign out, toast, then onSignInError. requireContext
     * throws IllegalStateException if the fragment is detached.
     */
    public final void signOutWithError(Exception e) {
        w5.k_2.j(e, "e");

        Context ctx = requireContext();
        w5.k_2.i(ctx, "requireContext()");

        Log.i("AuthenticationManager", "GOOGLE SIGN OUT");

        c5.b_2 gsoBuilder = new c5.b_2(GoogleSignInOptions.w);
        gsoBuilder.c(ctx.getString(2131886218));
        gsoBuilder.b();
        GoogleSignInOptions gso = gsoBuilder.a();
        new c5.a_2(ctx, gso).signOut();

        Toast.makeText(
                requireContext(),
                getString(2131886357),
                Toast.LENGTH_SHORT
        ).show();
        onSignInError(e);
    }
}
