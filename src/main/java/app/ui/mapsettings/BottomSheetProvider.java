package app.ui.mapsettings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.binding.ScrollDetailBinding;

/** The holder of a screen's bottom sheet: its layout, its behaviour and its binding. */
public interface BottomSheetProvider {
    ConstraintLayout getBottomSheetLayout();

    void setBottomSheetLayout(ConstraintLayout layout);

    BottomSheetBehavior getBottomSheetBehavior();

    void setBottomSheetBehavior(BottomSheetBehavior behavior);

    ScrollDetailBinding getBottomSheetBinding();
}
