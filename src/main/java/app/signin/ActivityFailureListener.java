/*
 * Routes a failed sign-in task back to its activity. The code fixed at construction chooses the
 * reaction, so one class serves several call sites.
 */
package app.signin;

import android.util.Log;

import app.maps.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

public final class ActivityFailureListener implements OnFailureListener {
    /**
     * Codes 0 and 2 report the failure through onSignInFailed, and 2 first logs it under the
     * activity's tag. Code 1 and any other value sign out with the error.
     */
    public final int value;
    public final SignInActivityBase target;

    public ActivityFailureListener(SignInActivityBase signInActivityBase, int i) {
        this.value = i;
        this.target = signInActivityBase;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = this.value;
        SignInActivityBase signInActivityBase = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkParameter(signInActivityBase, "");
                Intrinsics.checkParameter(exc, "");
                signInActivityBase.onSignInFailed(exc);
                return;
            case 1:
                Intrinsics.checkParameter(signInActivityBase, "");
                Intrinsics.checkParameter(exc, "");
                signInActivityBase.signOutWithError(exc);
                return;
            case 2:
                Intrinsics.checkParameter(signInActivityBase, "");
                Intrinsics.checkParameter(exc, "");
                Log.e(signInActivityBase.tag, " FAILURE", exc);
                signInActivityBase.onSignInFailed(exc);
                return;
            default:
                Intrinsics.checkParameter(signInActivityBase, "");
                Intrinsics.checkParameter(exc, "");
                signInActivityBase.signOutWithError(exc);
                return;
        }
    }
}
