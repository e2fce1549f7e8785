package app.photos;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.continuations.SuspendLambdaBase;
import app.coroutines.CoroutineLauncher;
import app.parcel4.ResultHelper;

import com.evrerio.evrerio.activities.PhotoGridActivity;

import java.util.List;

import app.maps.k_2;

public final class UploadImagesCoroutine extends SuspendLambdaBase implements kotlin.jvm.functions.Function2 {
    public final PhotoGridActivity activity;
    public final List uris;

    public UploadImagesCoroutine(PhotoGridActivity photoGridActivity, List list, id.e_2 continuation) {
        super(2, continuation);
        this.activity = photoGridActivity;
        this.uris = list;
    }

    public final id.e_2 create(Object obj, id.e_2 continuation) {
        return new UploadImagesCoroutine(this.activity, this.uris, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a freshly created instance bound to the given continuation.
        return ((UploadImagesCoroutine) create((yd.y_2) obj, (id.e_2) obj2)).invokeSuspend(gd.l_2.a);
    }

    /**
     * Launches one independent job per URI and waits for none of them. The toast appears right
     * after launching, not when the uploads finish, and is skipped when the list is empty.
     */
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwOnFailure(obj);
        PhotoGridActivity photoGridActivity = this.activity;
        Log.i(photoGridActivity.tag, "LAUNCHED");
        List<Uri> list = this.uris;
        k_2.i(list, "uris");
        for (Uri uri : list) {
            CoroutineLauncher.launch(com.facebook.imagepipeline.nativecode.b_2.F(photoGridActivity), null, new PhotoUriHandler(photoGridActivity, uri, null), 3);
        }
        if (list.size() > 0) {
            Toast.makeText(photoGridActivity, photoGridActivity.getString(2131886685), 0).show();
        }
        return gd.l_2.a;
    }
}
