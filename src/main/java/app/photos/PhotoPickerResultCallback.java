package app.photos;

import android.content.ClipData;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PhotoGridActivity;

import java.util.List;

/**
 * Action 0 receives a list of picked items; any other action receives an ActivityResult from a
 * picker intent.
 */
public final class PhotoPickerResultCallback implements ActivityResultCallback {
    public final int action;
    public final PhotoGridActivity activity;

    public PhotoPickerResultCallback(PhotoGridActivity photoGridActivity, int i) {
        this.action = i;
        this.activity = photoGridActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        gd.l_2 unit;
        int i = this.action;
        PhotoGridActivity photoGridActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                int i2 = PhotoGridActivity.DEFAULT_MODE;
                w5.k_2.j(photoGridActivity, "this$0");
                // One UploadUrisTask takes the whole list, an empty one included.
                s3.b_2.j(com.facebook.imagepipeline.nativecode.b_2.F(photoGridActivity), null,
                        new UploadUrisTask(photoGridActivity, list, null), 3);
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                int i3 = PhotoGridActivity.DEFAULT_MODE;
                w5.k_2.j(photoGridActivity, "this$0");
                // -1 is Activity.RESULT_OK. Any other result code, or a missing intent, falls
                // through to the error log.
                if (activityResult.a == -1) {
                    Intent intent = activityResult.b;
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        // Several images come back as clip data, a single one as the intent's data
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            // Each clip item starts its own upload task with its index. The toast
                            // is shown once, after all tasks are started, not after they finish.
                            for (int i4 = 0; i4 < itemCount; i4++) {
                                String message = "HERE RESULT " + i4;
                                Log.i(photoGridActivity.tag, message);
                                s3.b_2.j(com.facebook.imagepipeline.nativecode.b_2.F(photoGridActivity), null,
                                        new UploadClipItemTask(photoGridActivity, intent, i4, null), 3);
                            }
                            Toast.makeText(photoGridActivity, photoGridActivity.getString(R.string.images_uploaded), 0).show();
                            // A non-null unit means the clip data was handled; null sends the
                            // intent to UploadIntentTask instead.
                            unit = gd.l_2.a;
                        } else {
                            unit = null;
                        }
                        if (unit == null) {
                            s3.b_2.j(com.facebook.imagepipeline.nativecode.b_2.F(photoGridActivity), null,
                                    new UploadIntentTask(photoGridActivity, intent, null), 3);
                            Toast.makeText(photoGridActivity, photoGridActivity.getString(R.string.images_uploaded), 0).show();
                        }
                        return;
                    }
                }
                Log.e("OpenImagePicker", "Image picker returned with error");
                return;
        }
    }
}
