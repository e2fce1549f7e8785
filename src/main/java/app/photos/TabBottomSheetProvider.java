/*
 * Gives shared bottom-sheet code access to a sheet's behavior, binding and layout, which live in
 * static fields of TabActivity or SocialActivity. Every getter and setter reads mode at call time,
 * so changing mode, for example through increment, sends later calls to the other activity's
 * fields. Getters throw when their field is unset, so the owning activity must store its values
 * before they are requested.
 */
package app.photos;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.social.SocialActivity;

import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.SocialBinding;
import app.ui.mapsettings.BottomSheetProvider;

/* Mode 0 reads and writes the bottom sheet of TabActivity, any other mode that of SocialActivity. */
public final class TabBottomSheetProvider implements BottomSheetProvider {
    /**
     * Zero selects TabActivity. Every non-zero value, negatives included, selects SocialActivity.
     */
    public int mode;

    public TabBottomSheetProvider() {
        this.mode = 0;
    }

    public TabBottomSheetProvider(int mode2) {
        initMode(mode2);
    }

    private void initMode(int mode2) {
        this.mode = mode2;
    }

    /**
     * Reads SocialActivity's binding whatever the mode, and throws when none is set.
     */
    public static SocialBinding getSocialBinding() {
        SocialBinding socialBinding = SocialActivity.activityBinding;
        if (socialBinding != null) {
            return socialBinding;
        }
        w5.k_2.P("binding");
        throw null;
    }

    /**
     * The same mode test as the other accessors, with its own field name in each branch.
     */
    public BottomSheetBehavior getBottomSheetBehavior() {
        int i = this.mode;
        if (i != 0) {
            BottomSheetBehavior bottomSheetBehavior = SocialActivity.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                return bottomSheetBehavior;
            }
            w5.k_2.P("bottomSheetBehavior");
            throw null;
        } else {
            BottomSheetBehavior bottomSheetBehavior3 = TabActivity.bottomSheetBehavior;
            if (bottomSheetBehavior3 != null) {
                return bottomSheetBehavior3;
            }
            w5.k_2.P("bottomSheetBehavior");
            throw null;
        }
    }

    /**
     * There is no setter for the binding, so these fields are only read here.
     */
    public ScrollDetailBinding getBottomSheetBinding() {
        int i = this.mode;
        if (i != 0) {
            ScrollDetailBinding viewScrollDetailBinding = SocialActivity.bottomSheetBinding;
            if (viewScrollDetailBinding != null) {
                return viewScrollDetailBinding;
            }
            w5.k_2.P("bottomSheetBinding");
            throw null;
        } else {
            ScrollDetailBinding viewScrollDetailBinding3 = TabActivity.bottomSheetBinding;
            if (viewScrollDetailBinding3 != null) {
                return viewScrollDetailBinding3;
            }
            w5.k_2.P("bottomSheetBinding");
            throw null;
        }
    }

    public ConstraintLayout getBottomSheetLayout() {
        int i = this.mode;
        if (i != 0) {
            ConstraintLayout constraintLayout = SocialActivity.bottomSheetLayout;
            if (constraintLayout != null) {
                return constraintLayout;
            }
            w5.k_2.P("bottomSheetConstraintLayout");
            throw null;
        } else {
            ConstraintLayout constraintLayout3 = TabActivity.bottomSheetLayout;
            if (constraintLayout3 != null) {
                return constraintLayout3;
            }
            w5.k_2.P("bottomSheetConstraintLayout");
            throw null;
        }
    }

    /**
     * Starting from 0, one call moves the provider to SocialActivity's fields. Later calls keep it
     * there, since any non-zero mode selects SocialActivity.
     */
    public synchronized void increment() {
        this.mode++;
    }

    /**
     * The field is static on the activity class, so setting it here changes it for every provider
     * in the same mode.
     */
    public void setBottomSheetBehavior(BottomSheetBehavior bottomSheetBehavior) {
        int i = this.mode;
        if (i != 0) {
            SocialActivity.bottomSheetBehavior = bottomSheetBehavior;
        } else {
            TabActivity.bottomSheetBehavior = bottomSheetBehavior;
        }
    }

    public void setBottomSheetLayout(ConstraintLayout constraintLayout) {
        int i = this.mode;
        if (i != 0) {
            SocialActivity.bottomSheetLayout = constraintLayout;
        } else {
            TabActivity.bottomSheetLayout = constraintLayout;
        }
    }

    public TabBottomSheetProvider(int i, int i2) {
        initModeWithFlag(i, i2);
    }

    /**
     * The mode ends as 1 when the first argument is 1 and as 0 otherwise. For example, (1, 7)
     * gives 1 and (5, 0) gives 0.
     */
    private void initModeWithFlag(int i, int i2) {
        this.mode = i;
        if (i != 1) {
            initMode(0);
        } else {
            initMode(1);
        }
    }
}
