/*
 * Handles a failed Play Services Task for one of several screens, choosing the behaviour from the
 * integer given at construction. The target must be the type the chosen branch casts to: a
 * DestinationListType for 0, LoginActivity for 1, OnboardingActivity for 2, a
 * LinearImageTextBinding for 3 and SettingsFragment2 for any other value. A mismatch throws
 * ClassCastException only when a failure actually arrives.
 */
package app.pinlist;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrerio.evrerio.activities.registration.LoginActivity;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;

import profile.SettingsFragment2;
import app.ui.binding.LinearImageTextBinding;
import app.ui.binding.LoginBinding;

public final class FailureHandler implements OnFailureListener {
    /**
     * Branch selector read by onFailure; any value outside 0 to 3 falls to the default branch.
     */
    public final int moduleName;
    public final Object target;

    public FailureHandler(Object target, int i) {
        moduleName = i;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (moduleName) {
            case 0: {
                DestinationListType listType = (DestinationListType) target;
                w5.k_2.j(listType, "$listType");
                w5.k_2.j(exc, "exception");
                // The list type's constant name is used as the log tag, so query failures are
                // grouped per list.
                Log.e(listType.name(), "Error getting documents: " + exc);
                return;
            }
            case 1: {
                LoginActivity activity = (LoginActivity) target;
                w5.k_2.j(activity, "this$0");
                w5.k_2.j(exc, "it");
                LoginBinding binding = activity.binding;
                // A missing binding ends in throw null, a NullPointerException, before the
                // progress bar is hidden or any toast is shown.
                if (binding == null) {
                    w5.k_2.P("binding");
                    throw null;
                }
                // Hides the progress bar first, so the toast with the exception's localized
                // message appears over a screen that is no longer busy.
                binding.progressBar.setVisibility(8);
                Toast.makeText(activity.getApplicationContext(), exc.getLocalizedMessage(), 0).show();
                Log.i(activity.logTag, exc.getLocalizedMessage());
                return;
            }
            case 2: {
                OnboardingActivity activity = (OnboardingActivity) target;
                w5.k_2.j(activity, "this$0");
                w5.k_2.j(exc, "it");
                Log.e(activity.tag, "Failure getting destinations", exc);
                Toast.makeText(activity, "Failed to get destinations", 1).show();
                return;
            }
            case 3: {
                LinearImageTextBinding binding = (LinearImageTextBinding) target;
                w5.k_2.j(binding, "$b");
                w5.k_2.j(exc, "it");
                binding.imageView.setImageResource(2131165304);
                return;
            }
            default: {
                SettingsFragment2 fragment = (SettingsFragment2) target;
                w5.k_2.j(fragment, "this$0");
                w5.k_2.j(exc, "it");
                // Same image resource as branch 3, applied to the settings fragment's iconD view.
                fragment.getBinding().iconD.setImageResource(2131165304);
                return;
            }
        }
    }
}
