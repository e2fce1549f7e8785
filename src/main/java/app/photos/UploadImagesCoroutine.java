/*
 * Body of a Kotlin coroutine for a PhotoGridActivity, in the SuspendLambda form. Each call to
 * invoke makes a fresh copy through create and runs invokeSuspend on it. invokeSuspend logs a
 * launch marker under the activity's tag, passes each URI in list order to
 * PhotoUriHandler.INSTANCE.handle, then may show a toast.
 */
package app.photos;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;


import com.evrerio.evrerio.activities.PhotoGridActivity;

import java.util.List;

import app.maps.k_2;

public final class UploadImagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PhotoGridActivity activity;
    public final List uris;

    public UploadImagesCoroutine(PhotoGridActivity photoGridActivity, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = photoGridActivity;
        this.uris = list;
    }

    /**
     * Each start gets a new instance with the same activity and URI list but its own continuation,
     * so runs never share coroutine state.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UploadImagesCoroutine(this.activity, this.uris, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Unit is passed in as the initial result, so the throwOnFailure check at the start of the
        // body passes on a normal start.
        return ((UploadImagesCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Starts one upload per URI and waits for none of them. The toast appears right after
     * starting, not when the uploads finish, and is skipped when the list is empty.
     */
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed result is a failure, before any logging or upload
        // work.
        kotlin.ResultKt.throwOnFailure(obj);
        PhotoGridActivity photoGridActivity = this.activity;
        Log.i(photoGridActivity.tag, "LAUNCHED");
        List<Uri> list = this.uris;
        k_2.i(list, "uris");
        for (Uri uri : list) {
            PhotoUriHandler.INSTANCE.handle(photoGridActivity, uri);
        }
        if (list.size() > 0) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(photoGridActivity, photoGridActivity.getString(2131886685), 0).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
