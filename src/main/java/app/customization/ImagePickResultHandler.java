/*
 * Receives the result of an activity-result launch on the pin customization screen and hands any
 * picked image to a coroutine that uploads it as the cover photo. The kind chosen at construction
 * decides how the untyped result is read: kind 0 expects a Uri, and every other kind expects an
 * ActivityResult. The upload runs in a coroutine launched through CoroutineLauncher, so this
 * callback returns at once.
 */
package app.customization;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;

import launch.CoroutineLauncher;
import runtime.RuntimeChecks;

public final class ImagePickResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult; only 0 is handled specially, so any other value
     * takes the ActivityResult path.
     */
    public final int kind;
    public final PinCustomizationActivity activity;

    public ImagePickResultHandler(PinCustomizationActivity pinCustomizationActivity, int i) {
        this.kind = i;
        this.activity = pinCustomizationActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        PinCustomizationActivity pinCustomizationActivity = this.activity;
        switch (i) {
            case 0: {
                // The Uri may be null when the picker is dismissed; ProcessPickedUriCoroutine then
                // returns without uploading.
                Uri uri = (Uri) obj;
                int stability = PinCustomizationActivity.STABILITY;
                RuntimeChecks.checkParameterNotNull(pinCustomizationActivity, "this$0");
                CoroutineLauncher.launch(com.facebook.imagepipeline.nativecode.b_2.F(pinCustomizationActivity), null, new ProcessPickedUriCoroutine(pinCustomizationActivity, uri, null), 3);
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                int stability = PinCustomizationActivity.STABILITY;
                RuntimeChecks.checkParameterNotNull(pinCustomizationActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled picker or a result without an Intent is
                // logged and dropped instead of starting the upload.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    CoroutineLauncher.launch(com.facebook.imagepipeline.nativecode.b_2.F(pinCustomizationActivity), null, new ProcessImageResultCoroutine(pinCustomizationActivity, activityResult, null), 3);
                    return;
                } else {
                    Log.e("OpenImagePicker", "Image picker returned with error");
                    return;
                }
            }
        }
    }
}
