/*
 * Handles clicks for one pin within a SydeNiaActivity. Every click calls
 * SydeNiaActivity.updateWishlist with the activity, the manager, the pin, the other pin, a flag
 * and a follow-up object built from the same captured values.
 */
package app.photos;

import android.view.View;

import app.maps.Intrinsics;
import app.ui.binding.SydeNiaCallback;
import app.listeners.PinManager;
import com.evrerio.evrerio.activities.SydeNiaActivity;
import com.evrerio.evrerio.dataclasses.Pin;

/**
 * Kinds 0 and 1 differ only in the boolean passed to updateWishlist and in the SydeNiaTask kind.
 * Any other kind finishes with a SydeNiaRunnable instead.
 */
public final class SydeNiaClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Receives the updateWishlist call and is passed into every follow-up object.
     */
    public final SydeNiaActivity activity;
    public final SydeNiaCallback owner;
    /**
     * Never null-checked in any branch, so it may reach updateWishlist as null.
     */
    public final Pin otherPin;
    public final Pin pin;

    /**
     * Takes kind as its last argument and leaves the branch choice to the caller.
     */
    public SydeNiaClickListener(Pin pin, Pin otherPin, SydeNiaCallback sydeNiaCallback, PinManager pinManager, SydeNiaActivity sydeNiaActivity, int kind) {
        this.kind = kind;
        this.pin = pin;
        this.otherPin = otherPin;
        this.owner = sydeNiaCallback;
        this.manager = pinManager;
        this.activity = sydeNiaActivity;
    }

    /**
     * Declared after the first constructor but assigned by both.
     */
    public final PinManager manager;

    /**
     * Fixes kind 2, so it always takes the default branch; its parameters come in a different
     * order from the other constructor.
     */
    public SydeNiaClickListener(SydeNiaActivity sydeNiaActivity, SydeNiaCallback sydeNiaCallback, Pin pin, Pin otherPin, PinManager pinManager) {
        this.kind = 2;
        this.pin = pin;
        this.otherPin = otherPin;
        this.owner = sydeNiaCallback;
        this.activity = sydeNiaActivity;
        this.manager = pinManager;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Pin pin = this.pin;
        PinManager pinManager = this.manager;
        SydeNiaActivity sydeNiaActivity = this.activity;
        SydeNiaCallback sydeNiaCallback = this.owner;
        Pin otherPin = this.otherPin;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(sydeNiaCallback, "$b");
                Intrinsics.checkNotNullParameter(pinManager, "$manager");
                Intrinsics.checkNotNullParameter(sydeNiaActivity, "this$0");
                // Passes false, and SydeNiaTask kind 0 carries the same callback, pin, manager and
                // activity.
                SydeNiaActivity.updateWishlist(sydeNiaActivity, pinManager, pin, otherPin, false, new SydeNiaTask(sydeNiaCallback, pin, pinManager, sydeNiaActivity, 0));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(sydeNiaCallback, "$b");
                Intrinsics.checkNotNullParameter(pinManager, "$manager");
                Intrinsics.checkNotNullParameter(sydeNiaActivity, "this$0");
                // Passes true, with SydeNiaTask kind 1.
                SydeNiaActivity.updateWishlist(sydeNiaActivity, pinManager, pin, otherPin, true, new SydeNiaTask(sydeNiaCallback, pin, pinManager, sydeNiaActivity, 1));
                return;
            default:
                // Serves kind 2 and any other unmatched value, passing false and a SydeNiaRunnable
                // that also receives the other pin.
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(sydeNiaCallback, "$b");
                Intrinsics.checkNotNullParameter(sydeNiaActivity, "this$0");
                Intrinsics.checkNotNullParameter(pinManager, "$manager");
                SydeNiaActivity.updateWishlist(sydeNiaActivity, pinManager, pin, otherPin, false, new SydeNiaRunnable(sydeNiaActivity, sydeNiaCallback, pin, otherPin, pinManager));
                return;
        }
    }
}
