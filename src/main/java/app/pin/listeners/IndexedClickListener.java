package app.pin.listeners;

import android.view.View;

/**
 * A click listener that only takes the click, so it does not reach the views below (the
 * onboarding's hidden "more" button, the pin sheet's attribution, the colour row).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;

    public IndexedClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
