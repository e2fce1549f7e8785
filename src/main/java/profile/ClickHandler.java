/*
 * One click listener serves many controls of a SettingsFragment, and the kind given at
 * construction chooses what onClick does. The actions are: managing the subscription or showing
 * the paywall, editing the screen name, the profile image, sending email verification,
 * reauthenticating with two different actionMode values, signing out, opening SydeNia3, changing
 * the password and editing a caption. Each branch reads the fragment and the global PTGlobal state
 * at click time and returns right away. Later results come through the callback objects it hands
 * on, such as ProfilePhotoAction, StateChangeHandler and ActionDispatcher.
 */
package profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.listeners.UserManager;
import app.map.ActionDispatcher;
import app.map.StateChangeHandler;
import app.sync.firestore.SyncedDocument;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.sydenia.SydeNia3;
import com.evrerio.evrerio.dataclasses.Profile;
import com.evrerio.evrerio.dataclasses.SubscriptionReason;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {
    public final SettingsFragment fragment;
    /**
     * Values 0 to 9 select a case; any other value runs the caption dialog in the default branch.
     */
    public final int kind;

    public ClickHandler(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        // Only the default branch uses this, and it stays empty unless a pin colour is found.
        String initialText = "";
        switch (kind) {
            case 0: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                PTGlobal fetchRef = PTGlobal.instance;
                // A missing PTGlobal instance counts as not premium. Control then reaches the
                // paywall branch, which also does nothing when the instance is null.
                boolean isPremium = fetchRef != null && fetchRef.getPurchaseHandler(settingsFragment.requireContext()).isPremium;
                if (isPremium) {
                    try {
                        // Premium users are sent to the Play Store subscriptions page through a
                        // VIEW intent. If no activity can handle it, a short toast is shown
                        // instead.
                        settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(settingsFragment.requireContext(), "Cant open the browser", 0).show();
                        e.printStackTrace();
                        return;
                    }
                }
                PTGlobal global = PTGlobal.instance;
                if (global != null) {
                    // Non-premium users get the paywall, with the manage reason.
                    global.getPurchaseHandler(settingsFragment.requireContext()).showPaywallIfNeeded(settingsFragment.requireContext(), SubscriptionReason.manage, true);
                    return;
                }
                return;
            }
            case 1: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                String title = settingsFragment.getString(R.string.change_name);
                w5.k_2.i(title, "getString(R.string.change_name)");
                String label = settingsFragment.getString(R.string.screen_name_label);
                w5.k_2.i(label, "getString(R.string.screen_name_label)");
                // The entered name is handled by ProfilePhotoAction with kind 6.
                settingsFragment.showInputDialog(title, label, 8192, new ProfilePhotoAction(settingsFragment, 6));
                return;
            }
            case 2: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                // Kinds 2 and 3 run the same action, so two controls can start the same image
                // flow.
                settingsFragment.fetchProfileImageUrl();
                return;
            }
            case 3: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                settingsFragment.fetchProfileImageUrl();
                return;
            }
            case 4: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                w5.k_2.g(currentUser);
                // The task returned by sendEmailVerification is not observed, so the toast appears
                // at once, whatever the send's outcome.
                currentUser.sendEmailVerification();
                Toast.makeText(settingsFragment.getContext(), settingsFragment.getString(R.string.we_sent_an_email_to_), 0).show();
                return;
            }
            case 5: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                // actionMode is set before reauthenticate is called. Kinds 5 and 7 differ only in
                // this value (2 against 1), the flag they pass (false against true) and the log
                // line in kind 7.
                settingsFragment.actionMode = 2;
                settingsFragment.reauthenticate(false);
                return;
            }
            case 6: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                // The overlay is shown and made clickable before cleanup and sign-out, so it takes
                // touches meant for the views below while that work runs.
                settingsFragment.getBinding().loadingOverlay.setVisibility(View.VISIBLE);
                settingsFragment.getBinding().loadingOverlay.setClickable(true);
                PTGlobal global = PTGlobal.instance;
                if (global != null) {
                    global.cleanUp();
                }
                FirebaseAuth.getInstance().signOut();
                return;
            }
            case 7: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                Log.i(settingsFragment.tag, "Deleting... 1");
                settingsFragment.actionMode = 1;
                settingsFragment.reauthenticate(true);
                return;
            }
            case 8: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                Intent intent = new Intent(settingsFragment.getActivity(), SydeNia3.class);
                // Opens SydeNia3 with home_mode set rather than in its usual mode.
                intent.putExtra("home_mode", true);
                settingsFragment.startActivity(intent);
                return;
            }
            case 9: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                ProfileScreenUpdater profileScreenUpdater = new ProfileScreenUpdater(settingsFragment, 1);
                Context context = settingsFragment.requireContext();
                String title = settingsFragment.getString(R.string.change_password);
                String message = settingsFragment.getString(R.string.please_enter_a_new_password_);
                String confirmLabel = settingsFragment.getString(R.string.set_password);
                String cancelLabel = settingsFragment.getString(R.string.cancel_2);
                w5.k_2.i(context, "requireContext()");
                w5.k_2.i(title, "getString(R.string.change_password)");
                // The password dialog's result goes to a StateChangeHandler of kind 11 that wraps
                // a ProfileScreenUpdater of kind 1.
                w5.k_2.K(context, title, message, confirmLabel, cancelLabel, null, 128, 128, 128, new StateChangeHandler(profileScreenUpdater, 11), 47328);
                return;
            }
            default: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                Log.i(settingsFragment.tag, "CAPTION");
                PTGlobal global = PTGlobal.instance;
                if (global != null) {
                    UserManager userManager = global.session;
                    // With no session the click does nothing.
                    if (userManager == null) {
                        return;
                    }
                    Context context = settingsFragment.requireContext();
                    w5.k_2.i(context, "requireContext()");
                    SyncedDocument syncedDocument = userManager.profileManager;
                    // A missing profile document leaves the caption empty.
                    if (syncedDocument.document != null) {
                        List<String> pinColors = ((Profile) syncedDocument.document).getPinColors();
                        // A null pin colour list also leaves initialText empty.
                        if (pinColors != null) {
                            Profile profile = (Profile) syncedDocument.document;
                            // The profile's default colour and the pin colour list go to
                            // hd.l_2.i0. A null result becomes an empty string, so the dialog
                            // never gets null as its initial text.
                            String pinColor = (String) hd.l_2.i0(profile != null ? profile.getDefaultColor() : 0, pinColors);
                            initialText = pinColor == null ? "" : pinColor;
                        }
                    } else {
                        initialText = "";
                    }
                    // The caption dialog is prefilled with initialText, and its result goes to
                    // ActionDispatcher kind 11 together with the fragment and the session.
                    w5.k_2.K(context, "Enter a Caption", "caption", null, null, initialText, 0, 0, 0, new ActionDispatcher(11, settingsFragment, userManager), 49112);
                    return;
                }
                return;
            }
        }
    }
}
