/*
 * Forwards a failed task to an AuthFragmentBase, and the mode chooses how. Modes 0 and 1 pass the
 * exception straight to onSignInError. Any other mode goes through signOutWithError, which first
 * signs the Google client out and shows a toast.
 */
package app.signin;

import com.google.android.gms.tasks.OnFailureListener;

public final class SignInFailureListener implements OnFailureListener {
    public final int mode;
    public final AuthFragmentBase owner;

    public SignInFailureListener(final AuthFragmentBase owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        int i = this.mode;
        final AuthFragmentBase authFragmentBase = this.owner;
        switch (i) {
            case 0:
                w5.k_2.j(authFragmentBase, "this$0");
                w5.k_2.j(e, "it");
                authFragmentBase.onSignInError(e);
                break;
            case 1:
                w5.k_2.j(authFragmentBase, "this$0");
                w5.k_2.j(e, "it");
                authFragmentBase.onSignInError(e);
                break;
            default:
                w5.k_2.j(authFragmentBase, "this$0");
                w5.k_2.j(e, "it");
                // Needs an attached fragment, because signOutWithError calls requireContext.
                authFragmentBase.signOutWithError(e);
                break;
        }
    }
}
