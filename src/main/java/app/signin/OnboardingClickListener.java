/*
 * Dispatches clicks in onboarding by action code. Most buttons advance a step or leave for the
 * tabs. One asks for the notification permission, and one opens SydeNia3 in home mode after
 * registering a settings listener. The notification step advances on its own only when the
 * permission is already granted; otherwise the request goes through the activity's resultLauncher.
 */
package app.signin;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.listeners.UserManager;
import app.map.StateChangeHandler;
import app.maps.Intrinsics;
import app.sync.firestore.ListenerRegistry;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.sydenia.SydeNia3;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    /**
     * 0, 3 and 5 advance a step; 1 and any unmatched value exit to the tabs; 2 handles
     * notifications; 4 opens SydeNia3.
     */
    public final int action;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int i) {
        this.action = i;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OnboardingActivity onboardingActivity = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkParameter(onboardingActivity, "");
                onboardingActivity.advanceStep();
                return;
            }
            case 1: {
                Intrinsics.checkParameter(onboardingActivity, "");
                onboardingActivity.exitToTabs();
                return;
            }
            case 2: {
                Intrinsics.checkParameter(onboardingActivity, "");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions this button does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 0 is PERMISSION_GRANTED: the permission is already allowed, so the code
                    // confirms with a toast and moves on.
                    if (ContextCompat.checkSelfPermission(onboardingActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        Toast.makeText(onboardingActivity, onboardingActivity.getString(R.string.notification_permissions_granted), 0).show();
                        onboardingActivity.advanceStep();
                        return;
                    }
                    onboardingActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    // The answer comes back through resultLauncher; this branch itself does not
                    // advance the step.
                    onboardingActivity.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            }
            case 3: {
                Intrinsics.checkParameter(onboardingActivity, "");
                onboardingActivity.advanceStep();
                return;
            }
            case 4: {
                Intrinsics.checkParameter(onboardingActivity, "");
                PTGlobal global = PTGlobal.instance;
                // The global app object or its session may be absent. In that case no listener is
                // added, but SydeNia3 still opens.
                UserManager userManager = global != null ? global.session : null;
                if (userManager != null) {
                    ListenerRegistry listenerRegistry = userManager.profileSettingsManager;
                    if (listenerRegistry != null) {
                        // The listener is registered under the "onboarding" key, with code 9
                        // choosing the handler's behavior.
                        listenerRegistry.addListener("onboarding", new StateChangeHandler(onboardingActivity, 9));
                    }
                }
                Intent intent = new Intent(onboardingActivity, SydeNia3.class);
                intent.putExtra("home_mode", true);
                // Onboarding is not finished here, so it stays on the back stack beneath SydeNia3.
                onboardingActivity.startActivity(intent);
                return;
            }
            case 5: {
                Intrinsics.checkParameter(onboardingActivity, "");
                onboardingActivity.advanceStep();
                return;
            }
            default: {
                Intrinsics.checkParameter(onboardingActivity, "");
                onboardingActivity.exitToTabs();
                return;
            }
        }
    }
}
