/*
 * Opens the image picker from the photo grid. Action 0 opens it unconditionally; any other action
 * opens it only when isNotOwner returns false.
 */
package app.photos;

import android.view.View;

import com.evrerio.evrerio.activities.PhotoGridActivity;

public final class PhotoGridClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoGridActivity activity;

    public PhotoGridClickListener(PhotoGridActivity photoGridActivity, int i) {
        this.action = i;
        this.activity = photoGridActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PhotoGridActivity photoGridActivity = this.activity;
        switch (i) {
            case 0:
                w5.k_2.j(photoGridActivity, "this$0");
                photoGridActivity.openImagePicker();
                return;
            default:
                w5.k_2.j(photoGridActivity, "this$0");
                // For non-owners the click does nothing and gives no feedback.
                if (!photoGridActivity.isNotOwner()) {
                    photoGridActivity.openImagePicker();
                    return;
                }
                return;
        }
    }
}
