/*
 * Handles a long press on one photo in a PhotoGridActivity. When the viewer is not the owner,
 * nothing happens. Otherwise k_2.L is called with the activity, a delete-confirmation question and
 * a TaskRunnable of mode 3 that holds the photos manager and the picture.
 */
package app.photos;

import android.view.View;

import app.evrerio.lambdas.TaskRunnable;
import app.sync.firestore.QueryList;

import com.evrerio.evrerio.activities.PhotoGridActivity;
import com.evrerio.evrerio.dataclasses.PinPicture;

import app.maps.k_2;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoGridActivity activity;
    public final QueryList photosManager;
    public final PinPicture picture;

    public PhotoLongClickListener(PhotoGridActivity photoGridActivity, QueryList queryList, PinPicture pinPicture) {
        this.activity = photoGridActivity;
        this.photosManager = queryList;
        this.picture = pinPicture;
    }

    public final boolean onLongClick(View view) {
        PhotoGridActivity photoGridActivity = this.activity;
        k_2.j(photoGridActivity, "this$0");
        QueryList queryList = this.photosManager;
        k_2.j(queryList, "$photosManager");
        PinPicture pinPicture = this.picture;
        k_2.j(pinPicture, "$p");
        if (!photoGridActivity.isNotOwner()) {
            k_2.L(photoGridActivity, "Are you sure you want to delete this photo?", new TaskRunnable(3, queryList, pinPicture));
        }
        // Returns true in both cases, so Android treats the long press as consumed even when
        // nothing was shown.
        return true;
    }
}
