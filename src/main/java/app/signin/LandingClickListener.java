/*
 * Dispatches clicks on the landing screen, with the action code choosing the handler. Actions 0
 * and 1 show the progress bar and then start a current-user check or a Google sign-in, so the
 * binding must be set before either is clicked. Any other action opens sign-up.
 */
package app.signin;

import android.content.Intent;
import android.view.View;

import app.maps.Intrinsics;
import app.ui.binding.LandingBinding;

import com.evrerio.evrerio.activities.registration.LandingActivity;
import com.evrerio.evrerio.activities.registration.SignupActivity;

public final class LandingClickListener implements View.OnClickListener {
    public final LandingActivity activity;
    /**
     * 0 checks the current user, 1 launches Google sign-in, and any other value opens
     * SignupActivity.
     */
    public final int action;

    public LandingClickListener(LandingActivity landingActivity, int i) {
        this.action = i;
        this.activity = landingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LandingActivity landingActivity = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkParameter(landingActivity, "");
                LandingBinding landingActivityBinding = landingActivity.binding;
                if (landingActivityBinding == null) {
                    // An unset binding is reported as uninitialized here instead of failing later
                    // on a null progress bar.
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                // 0 is View.VISIBLE, so the spinner appears before the user check starts.
                landingActivityBinding.progressBar.setVisibility(0);
                landingActivity.checkCurrentUser();
                return;
            }
            case 1: {
                Intrinsics.checkParameter(landingActivity, "");
                LandingBinding landingActivityBinding2 = landingActivity.binding;
                if (landingActivityBinding2 == null) {
                    Intrinsics.throwUninitialized("binding");
                    throw null;
                }
                landingActivityBinding2.progressBar.setVisibility(0);
                landingActivity.launchGoogleSignIn();
                return;
            }
            default: {
                Intrinsics.checkParameter(landingActivity, "");
                Intent intent = new Intent(landingActivity, SignupActivity.class);
                landingActivity.startActivity(intent);
                // Finishing the landing screen removes it from the back stack, so pressing back
                // from sign-up does not return here.
                landingActivity.finish();
                return;
            }
        }
    }
}
