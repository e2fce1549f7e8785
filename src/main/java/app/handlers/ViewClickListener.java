package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.evrerio.evrerio.activities.SubscriptionActivity2;
import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;
import com.evrerio.evrerio.activities.registration.ForgotPassActivity;
import com.evrerio.evrerio.dataclasses.SubscriptionReason;
import com.evrerio.evrerio.sticker.StickerActivity;

import app.dialogs.MessageDialogFragment;
import app.listeners.PurchaseManager;
import app.location.LocationFailureListener;
import app.location.LocationResultCallback;
import app.panels.ActionPanel;
import app.pinlist.ProgressRunnable;
import app.pinlist.SearchMapFragment;
import profile.SuccessListenerAdapter;
import app.registration.ResetEmailListener;
import app.stickers.StickerTask;
import app.ui.binding.ContentBinding;
import app.ui.binding.SwipeCardBinding;
import app.util.TripNavigator;

/**
 * Each instance does one job, chosen by action. The target must be the type that action casts it
 * to, or the click throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickListener(Object obj, int i10) {
        this.action = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Any action outside 0 to 12, including negatives, falls through to the default card-stack
        // reset.
        switch (this.action) {
            case 0:
                ((ClosableDialog) this.target).cancel();
                return;
            case 1:
                ((ActionPanel) this.target).handleAction();
                return;
            case 2: {
                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) this.target;
                picker.s();
                throw null;
            }
            case 3: {
                d7.d_2 delegate = (d7.d_2) this.target;
                EditText editText = delegate.i;
                // With no field there is nothing to clear and q() is skipped. A field with null
                // text still gets q().
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
            case 4:
                ((d7.k_2) this.target).u();
                return;
            case 5: {
                d7.u_2 toggle = (d7.u_2) this.target;
                EditText editText = toggle.f;
                if (editText != null) {
                    // The cursor end is read before the swap and put back afterwards, so the
                    // cursor stays in place. A value of -1 means there is no selection, so nothing
                    // is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    boolean passwordHidden = toggle.f != null
                            && toggle.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // Switch between hidden and visible password text
                    toggle.f.setTransformationMethod(passwordHidden ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd);
                    }
                    toggle.q();
                }
                return;
            }
            case 6: {
                PinTripsFragment fragment = (PinTripsFragment) this.target;
                Context context = fragment.requireContext();
                String pinId = fragment.pinId;
                // If there is no pin id, the click does nothing.
                if (pinId != null) {
                    TripNavigator.openTrips(context, pinId, null);
                }
                return;
            }
            case 7:
                ((SubscriptionActivity2) this.target).finish();
                return;
            case 8: {
                PinCustomizationActivity activity = (PinCustomizationActivity) this.target;
                PTGlobal global = PTGlobal.instance;
                PurchaseManager purchaseManager;
                // Without a purchase manager the feature is not restricted
                if (global == null || (purchaseManager = global.purchaseManager) == null
                        || purchaseManager.checkAccess(activity, SubscriptionReason.photos, true)) {
                    activity.openPhotoPicker();
                }
                return;
            }
            case 9: {
                SearchMapFragment fragment = (SearchMapFragment) this.target;
                // The progress update is posted to the UI thread before the permission check, so
                // it runs on both branches.
                fragment.requireActivity().runOnUiThread(new ProgressRunnable(fragment, 3));
                // Permission is requested only when both fine and coarse location are denied.
                // Either grant is enough to read the location.
                if (z.k_2.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && z.k_2.checkSelfPermission(fragment.requireContext(),
                        "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    // The request code 666 comes back in the fragment's permission result
                    // callback, which tells this request apart from others.
                    fragment.requestPermissions((String[]) fragment.permissions.toArray(new String[0]), 666);
                } else {
                    // Read the last known location
                    com.google.android.gms.common.api.m_2 client = fragment.fusedLocationClient;
                    com.google.android.gms.common.api.internal.w_2 builder = new com.google.android.gms.common.api.internal.w_2();
                    builder.d = new u5.q_2(client, 0);
                    builder.b = 2414;
                    Task task = client.doRead(builder.a());
                    LocationResultCallback callback = new LocationResultCallback(fragment, 1);
                    task.addOnSuccessListener(new SuccessListenerAdapter(callback, 7))
                            .addOnFailureListener(new LocationFailureListener(fragment, 1));
                }
                return;
            }
            case 10: {
                ForgotPassActivity activity = (ForgotPassActivity) this.target;
                ContentBinding binding = activity.binding;
                String email = ((EditText) binding.emailInput).getText().toString();
                // An empty address sends nothing and leaves the progress bar hidden.
                if (!email.equals("")) {
                    ((ProgressBar) activity.binding.progressBar).setVisibility(View.VISIBLE);
                    ((ProgressBar) activity.binding.progressBar).setClickable(true);
                    // Send the password reset e-mail
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    yd.z_2.f(email);
                    yd.z_2.f(email);
                    auth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new ResetEmailListener(activity, 3));
                }
                return;
            }
            case 11: {
                androidx.fragment.app.o_2 dialogFragment = (MessageDialogFragment) this.target;
                Dialog dialog = dialogFragment.x;
                // Dismissing is skipped when the fragment has no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 12: {
                StickerActivity activity = (StickerActivity) this.target;
                (activity.loadTask = new StickerTask(activity)).execute();
                return;
            }
            default:
                ((SwipeCardBinding) this.target).swipeLayout.close(true);
                return;
        }
    }
}
