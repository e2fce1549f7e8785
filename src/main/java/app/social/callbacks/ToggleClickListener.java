/*
 * Clicking opens the row's swipe layout. The mode-0 branch and the default branch are identical,
 * so every mode gives the same result.
 */
package app.social.callbacks;

import android.view.View;

import app.ui.binding.SwipeItemBinding;

import app.maps.k_2;

public final class ToggleClickListener implements View.OnClickListener {
    public final SwipeItemBinding $binding;
    public final int $mode;

    public ToggleClickListener(SwipeItemBinding swipeItemBinding, int i) {
        this.$mode = i;
        this.$binding = swipeItemBinding;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        SwipeItemBinding swipeItemBinding = this.$binding;
        switch (this.$mode) {
            case 0:
                k_2.j(swipeItemBinding, str);
                swipeItemBinding.swipeLayout.open(true);
                return;
            default:
                k_2.j(swipeItemBinding, str);
                swipeItemBinding.swipeLayout.open(true);
                return;
        }
    }
}
