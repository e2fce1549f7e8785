/*
 * Receives image picker results on the photo grid screen. Action 0 gets a list of picked items and
 * passes all of it to one UploadImagesCoroutine launched in the activity's lifecycle scope. Any
 * other action gets a raw ActivityResult. It uploads each clip item through ClipUriHandler or,
 * when there is no clip data, hands the whole intent to PhotoIntentHandler, then shows a toast.
 */
package app.photos;

import android.content.ClipData;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PhotoGridActivity;

import java.util.List;

public final class PhotoPickerResultCallback implements ActivityResultCallback {
    public final int action;
    public final PhotoGridActivity activity;

    public PhotoPickerResultCallback(PhotoGridActivity photoGridActivity, int i) {
        this.action = i;
        this.activity = photoGridActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        kotlin.Unit unit;
        int i = this.action;
        PhotoGridActivity photoGridActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                w5.k_2.j(photoGridActivity, "this$0");
                // One UploadImagesCoroutine takes the whole list, an empty one included.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoGridActivity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new UploadImagesCoroutine(photoGridActivity, list, null));
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                w5.k_2.j(photoGridActivity, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled picker or missing data falls through to
                // the error log at the end.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        // Several images come back as clip data, a single one as the intent's data
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            // Each clip item starts its own upload with its index. The toast is
                            // shown once, after all uploads are started, not after they finish.
                            for (int i4 = 0; i4 < itemCount; i4++) {
                                // The log line carries the item index, for example HERE RESULT 0
                                // for the first item.
                                String message = "HERE RESULT " + i4;
                                Log.i(photoGridActivity.tag, message);
                                ClipUriHandler.INSTANCE.handle(photoGridActivity, intent, i4);
                            }
                            // 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(photoGridActivity, photoGridActivity.getString(R.string.images_uploaded), 0).show();
                            // A non-null unit means the clip data was handled; null sends the
                            // intent to PhotoIntentHandler instead.
                            unit = kotlin.Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                        // Reached only without clip data. The single-image intent is handed to a
                        // coroutine, and again the toast appears before that work ends.
                        if (unit == null) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoGridActivity), EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT, new PhotoIntentHandler(photoGridActivity, intent));
                            Toast.makeText(photoGridActivity, photoGridActivity.getString(R.string.images_uploaded), 0).show();
                        }
                        return;
                    }
                }
                // Reached for a result code other than OK, or for a null intent. Nothing is
                // uploaded.
                Log.e("OpenImagePicker", "Image picker returned with error");
                return;
        }
    }
}
