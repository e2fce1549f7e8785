package app.pin.listeners;

import android.view.View;

import app.evrerio.lambdas.TaskRunnable;
import app.ui.mapsettings.BottomSheetElementsDialog;

import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;
import com.evrerio.evrerio.dataclasses.PinPicture;

/**
 * Kind 0: a photo of PinPhotosFragment (first), the PinPicture (second); the owner is asked
 * whether to delete it, and TaskRunnable 3 removes it from the fragment's photo list.
 * Kind 1: a connection row; the options sheet (first) opens over the ConnectionsActivity (second).
 */
public final class PinPhotoLongClickListener implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public PinPhotoLongClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0) {
            PinPhotosFragment fragment = (PinPhotosFragment) first;
            if (!fragment.isNotOwner()) {
                w5.k_2.L(fragment.requireContext(), "Are you sure you want to delete this photo?",
                        new TaskRunnable(3, fragment.photoManager, (PinPicture) second));
            }
        } else {
            BottomSheetElementsDialog dialog = (BottomSheetElementsDialog) first;
            ConnectionsActivity activity = (ConnectionsActivity) second;
            dialog.show(activity.getSupportFragmentManager(), "OptionsBottomSheetDialog");
        }
        return true;
    }
}
