/*
 * Submits the signup form when the keyboard's done action fires in a field.
 */
package app.signin;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evrerio.evrerio.activities.registration.SignupActivity;

public final class SignupEditorActionListener implements TextView.OnEditorActionListener {
    public final SignupActivity activity;

    public SignupEditorActionListener(final SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        SignupActivity signupActivity = this.activity;
        w5.k_2.j(signupActivity, "this$0");
        // 6 is the IME "done" action.
        if (i == 6) {
            signupActivity.onSubmit();
        }
        // Returning false leaves the event unconsumed, so the default handling of the action still
        // runs after the submit.
        return false;
    }
}
