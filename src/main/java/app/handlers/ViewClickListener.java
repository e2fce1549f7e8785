/*
 * One click listener serves several screens: the action code picks what a click does, and the
 * target is cast to the type that case expects. The cases open a visit for a pin, finish a
 * subscription screen, start a location search after a permission check, send a password-reset
 * e-mail, dismiss a dialog, or close a swipe card. Each instance keeps its action and target for
 * its whole life. A target whose type does not match its action throws ClassCastException only
 * when the view is clicked.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.evrerio.evrerio.activities.SubscriptionActivity2;
import com.evrerio.evrerio.activities.registration.ForgotPassActivity;

import app.pinlist.ProgressRunnable;
import app.pinlist.SearchMapFragment;
import app.registration.ResetEmailListener;
import app.ui.binding.ContentBinding;
import app.ui.binding.SwipeCardBinding;
import utils.IntentUtils;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The action code must match the target's type, because onClick casts target according to
     * action and nothing checks the pair here.
     */
    public ViewClickListener(Object obj, int i10) {
        this.action = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Actions 6, 7 and 9 to 11 have their own case; any other falls through to the default
        // card-stack reset.
        switch (this.action) {
            case 6: {
                PinTripsFragment fragment = (PinTripsFragment) this.target;
                Context context = fragment.requireContext();
                String pinId = fragment.pinId;
                // With no pin id the click does nothing.
                if (pinId != null) {
                    IntentUtils.openVisit(context, pinId, null);
                }
                return;
            }
            case 7:
                ((SubscriptionActivity2) this.target).finish();
                return;
            case 9: {
                SearchMapFragment fragment = (SearchMapFragment) this.target;
                // ProgressRunnable with code 3 is posted to the UI thread before the permission
                // check, so it runs whether or not permission is granted.
                fragment.requireActivity().runOnUiThread(new ProgressRunnable(fragment, 3));
                // Permission is requested only when both fine and coarse location are denied;
                // either one granted is enough to go on to the search.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(fragment.requireContext(),
                        "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    // The result of this request comes back to the fragment with request code 666;
                    // no search is started on this click.
                    fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 666);
                } else {
                    // Read the last known location (none known gives null) and hand it to the
                    // fragment, which searches around it.
                    LocationManager locationManager = (LocationManager) fragment.requireContext().getSystemService(Context.LOCATION_SERVICE);
                    Location location = null;
                    // Only enabled providers are queried, and the newest fix wins. For example,
                    // fixes with times 1000 and 2500 leave the 2500 fix.
                    for (String provider : locationManager.getProviders(true)) {
                        Location last = locationManager.getLastKnownLocation(provider);
                        if (last != null && (location == null || last.getTime() > location.getTime())) {
                            location = last;
                        }
                    }
                    // Null is passed on when no enabled provider has a last known location.
                    fragment.o(location);
                }
                return;
            }
            case 10: {
                ForgotPassActivity activity = (ForgotPassActivity) this.target;
                ContentBinding binding = activity.binding;
                String email = ((EditText) binding.frameRoot).getText().toString();
                // An empty field skips the request and leaves the progress bar hidden;
                // whitespace-only text is still sent.
                if (!email.equals("")) {
                    ((ProgressBar) activity.binding.secondImage).setVisibility(View.VISIBLE);
                    ((ProgressBar) activity.binding.secondImage).setClickable(true);
                    // Send the password reset e-mail
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    // ResetEmailListener with code 3 receives the task once the request finishes,
                    // whether it succeeded or failed.
                    auth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new ResetEmailListener(activity, 3));
                }
                return;
            }
            case 11: {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                Dialog dialog = dialogFragment.getDialog();
                // getDialog gives null when the fragment has no dialog, and this check keeps that
                // case from crashing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            // This branch covers every action other than 6, 7, 9, 10 and 11, such as 8, so any
            // such listener needs a SwipeCardBinding target.
            default:
                ((SwipeCardBinding) this.target).swipeLayout.close(true);
                return;
        }
    }
}
