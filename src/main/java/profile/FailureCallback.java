/*
 * Failure listener for Play Services tasks started by a SettingsFragment, where the kind set at
 * construction picks the reaction. Kinds 0 and 2 only log and kind 3 drops the error. Kind 1 opens
 * the image picker instead, and kind 8 resets the profile image to a fixed drawable. Kinds 4, 5,
 * 6, 7 and any other value show a short toast, and kinds 4 and 5 also log.
 */
package profile;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrerio.evrerio.R;

public final class FailureCallback implements OnFailureListener {
    public final SettingsFragment fragment;
    /**
     * Values 0 to 8 pick a case; any other value shows the generic something-went-wrong toast.
     */
    public final int kind;

    public FailureCallback(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        switch (kind) {
            case 0: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // The message joins getMessage with the exception's toString, so a null message
                // still leaves the exception class visible in the log.
                String message = "PROFILE UPLOAD FAILED " + it.getMessage() + ", " + it;
                Log.i(settingsFragment.getLogTag(), message);
                return;
            }
            case 1: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // After this failure the user is sent to the image picker, so a picture can still
                // be chosen.
                settingsFragment.openImagePicker();
                return;
            }
            case 2: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // Passing the exception to Log.e records its stack trace along with the text.
                Log.e(settingsFragment.getLogTag(), " FAILURE", it);
                return;
            }
            case 3: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // The failure is ignored without logging or any message.
                return;
            }
            case 4: {
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                Log.i(settingsFragment.getLogTag(), "FAILED");
                // Besides the log line, the user sees the please-try-again toast.
                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.Please_try_again), 0).show();
                return;
            }
            case 5:
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                Log.e(settingsFragment.getLogTag(), "Error changing", it);
                Toast.makeText(settingsFragment.requireContext(), "ERROR", 0).show();
                return;
            case 6:
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.Please_try_again), 0).show();
                return;
            case 7:
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // This toast uses getContext(), while the other branches use requireContext().
                Toast.makeText(settingsFragment.getContext(), settingsFragment.getString(R.string.include_one_concise_sentence_about_yourself), 0).show();
                return;
            case 8:
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                // The profile image falls back to a fixed drawable resource.
                settingsFragment.getBinding().profileImage.setImageResource(R.drawable.ruler);
                return;
            default:
                w5.k_2.j(settingsFragment, "this$0");
                w5.k_2.j(it, "it");
                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.Something_went_wrong), 0).show();
                return;
        }
    }
}
