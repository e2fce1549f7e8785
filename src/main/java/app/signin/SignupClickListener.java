/*
 * One click handler shared by the signup screen's controls, with the mode fixed at construction
 * choosing the action. The actions are submitting the form, starting Google or provider sign-in
 * behind the progress overlay, opening the privacy policy or terms of use, or, for any other mode,
 * composing a support e-mail. Each branch reads the activity's binding only when it needs it.
 */
package app.signin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evrerio.evrerio.activities.registration.SignupActivity;

import app.ui.binding.ActivitySignupBinding;
import utils.IntentUtils;

public final class SignupClickListener implements android.view.View.OnClickListener {
    /**
     * 0 is submit, 1 is Google sign-in, 2 is provider sign-in, 3 is the privacy policy, 4 is the
     * terms of use, and anything else is the support e-mail.
     */
    public final int mode;
    public final SignupActivity activity;

    public SignupClickListener(final SignupActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = this.mode;
        final SignupActivity signupActivity = this.activity;
        switch (i) {
            case 0:
                w5.k_2.j(signupActivity, "this$0");
                signupActivity.onSubmit();
                break;
            case 1:
                w5.k_2.j(signupActivity, "this$0");
                final ActivitySignupBinding activitySignupBinding = signupActivity.binding;
                if (activitySignupBinding == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. The overlay is shown before sign-in starts so the screen
                // signals work in progress, and nothing in this class hides it again.
                activitySignupBinding.progressOverlay.setVisibility(0);
                signupActivity.launchGoogleSignIn();
                break;
            case 2:
                w5.k_2.j(signupActivity, "this$0");
                final ActivitySignupBinding activitySignupBinding2 = signupActivity.binding;
                if (activitySignupBinding2 == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                activitySignupBinding2.progressOverlay.setVisibility(0);
                // checkCurrentUser either resumes a pending provider result or starts a new
                // provider flow.
                signupActivity.checkCurrentUser();
                break;
            case 3:
                w5.k_2.j(signupActivity, "this$0");
                IntentUtils.openUrl(signupActivity,"https://app-vendor.example/privacy_policy.html");
                break;
            case 4:
                w5.k_2.j(signupActivity, "this$0");
                IntentUtils.openUrl(signupActivity,"https://app-vendor.example/terms_of_use.pdf");
                break;
            default:
                w5.k_2.j(signupActivity, "this$0");
                try {
                    final Intent intent = new Intent("android.intent.action.SENDTO");
                    // ACTION_SENDTO with a "mailto:" URI limits the choice to e-mail apps. The
                    // recipient and subject come from the extras.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[] { "hello@app-vendor.example" });
                    intent.putExtra("android.intent.extra.SUBJECT", "Android Signup Issue");
                    signupActivity.startActivity(intent);
                    break;
                }
                catch (Exception ex) {
                    // startActivity throws when no app handles the intent, so the user gets a
                    // toast instead of a crash.
                    Toast.makeText(signupActivity.getApplicationContext(), "Email Error", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
