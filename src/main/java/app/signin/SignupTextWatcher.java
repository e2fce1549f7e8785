/*
 * Runs live checks on the signup form. One watcher class serves the e-mail, username and password
 * fields, and the mode chosen at construction picks which field is read and which check runs after
 * each edit. Each check gets the field's text with surrounding spaces trimmed.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrerio.evrerio.activities.registration.SignupActivity;

import app.ui.binding.ActivitySignupBinding;
import app.sydenia.view.PinLambda;
import app.session.SessionBootstrap;

public final class SignupTextWatcher implements TextWatcher {
    /**
     * 0 is e-mail, 1 is username, and anything else is password.
     */
    public final int mode;
    public final SignupActivity activity;

    public SignupTextWatcher(final SignupActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = this.mode;
        final SignupActivity signupActivity = this.activity;
        switch (i) {
            case 0:
                // The binding is read on each edit, so the watcher must not fire before the
                // activity sets it, or the null branch throws.
                final ActivitySignupBinding activitySignupBinding = signupActivity.binding;
                if (activitySignupBinding == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                final String s = activitySignupBinding.emailField.getText().toString().trim();
                final PinLambda pinLambda = PinLambda.ignoreBooleanA;
                w5.k_2.j(s, "email");
                // Runs on every change to the e-mail field with its current text, not just once at
                // submit. An answer for text no longer in the field is dropped.
                final SignupCompletionHandler handler = new SignupCompletionHandler(signupActivity, (kotlin.jvm.functions.Function1) pinLambda, 0);
                SessionBootstrap.sendPasswordResetEmail(signupActivity, s, message -> {
                    // Compares against a fresh, trimmed read of the field. Typing "ab" and then
                    // "abc" starts two requests, and a reply for "ab" that arrives after the
                    // change is ignored.
                    if (s.equals(activitySignupBinding.emailField.getText().toString().trim())) {
                        handler.invoke(message);
                    }
                    return kotlin.Unit.INSTANCE;
                });
                break;
            case 1:
                final ActivitySignupBinding activitySignupBinding2 = signupActivity.binding;
                if (activitySignupBinding2 == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                // Trimmed so that spaces typed around a name are not checked as part of it.
                signupActivity.checkUsernameAvailable(activitySignupBinding2.usernameField.getText().toString().trim(), (kotlin.jvm.functions.Function1) PinLambda.ignoreBooleanB);
                break;
            default:
                final ActivitySignupBinding activitySignupBinding3 = signupActivity.binding;
                if (activitySignupBinding3 == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                // Validated on each edit, so feedback follows every keystroke rather than waiting
                // for submit.
                signupActivity.validatePassword(activitySignupBinding3.passwordField.getText().toString().trim());
                break;
        }
    }
}
