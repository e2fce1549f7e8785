/*
 * When an image load reports failure, the row's action icon falls back to the default round
 * account image. The mode-0 branch and the default branch do the same thing, so the mode has no
 * effect on the result. The exception is not looked at beyond the shared argument check.
 */
package app.social.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrerio.evrerio.R;

import app.ui.binding.SwipeItemBinding;

import app.maps.k_2;

public final class ImageLoadFailureListener implements OnFailureListener {
    public final SwipeItemBinding $binding;
    public final int $mode;

    public ImageLoadFailureListener(SwipeItemBinding swipeItemBinding, int i) {
        this.$mode = i;
        this.$binding = swipeItemBinding;
    }

    @Override
    public final void onFailure(Exception exc) {
        String str = "";
        SwipeItemBinding swipeItemBinding = this.$binding;
        switch (this.$mode) {
            case 0:
                k_2.j(swipeItemBinding, str);
                k_2.j(exc, str);
                swipeItemBinding.actionIcon.setImageResource(R.drawable.account_default_image_round);
                return;
            default:
                k_2.j(swipeItemBinding, str);
                k_2.j(exc, str);
                swipeItemBinding.actionIcon.setImageResource(R.drawable.account_default_image_round);
                return;
        }
    }
}
