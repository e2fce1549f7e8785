/*
 * Receives activity results for a SettingsFragment and routes them by kind. Kind 0 takes a Uri
 * directly, kind 1 takes an ActivityResult from an image picker, and any other kind reads a Google
 * sign-in account from the result intent. Picked images go on to startCrop. The sign-in outcome
 * goes to ProfilePhotoAction kind 5 on success and to FailureCallback kind 2 on failure.
 */
package profile;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.map.SuccessDispatcher;
import com.google.android.gms.tasks.Task;

public final class ImagePickResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final SettingsFragment fragment;
    public final int kind;

    public ImagePickResultHandler(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) obj;
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                // A null Uri is ignored, so no crop starts.
                if (uri != null) {
                    settingsFragment.startCrop(uri);
                }
                return;
            }
            case 1: {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                // -1 is Activity.RESULT_OK. Any other code, or a missing intent, logs the error.
                // An intent without data returns without logging.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data == null) {
                            return;
                        }
                        settingsFragment.startCrop(data);
                        return;
                    }
                }
                Log.e("OpenImagePicker", "Image picker returned with error");
                return;
            }
            default: {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                int mode = SettingsFragment.DEFAULT_MODE;
                w5.k_2.j(settingsFragment, "this$0");
                Log.i(settingsFragment.getLogTag(), "Got Launch result");
                // The task comes from whatever intent the result carries, and the listeners below
                // decide what happens next.
                Task task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                task.addOnSuccessListener(new SuccessDispatcher(new ProfilePhotoAction(settingsFragment, 5), 22)).addOnFailureListener(new FailureCallback(settingsFragment, 2));
                return;
            }
        }
    }
}
