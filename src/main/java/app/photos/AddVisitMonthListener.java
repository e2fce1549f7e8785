package app.photos;

import app.maps.Intrinsics;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import com.evrerio.evrerio.activities.AddVisitActivity;

/**
 * The stored kind is never read, and onPositionChanged ignores the picked value. Every pick re-runs the end-type
 * update and then saves.
 */
public final class AddVisitMonthListener implements SegmentedButtonGroup.OnPositionChangedListener, MonthPickerDialog.OnDateSetListener {
    public final int kind;
    public final AddVisitActivity activity;

    public AddVisitMonthListener(AddVisitActivity addVisitActivity, int kind) {
        this.kind = kind;
        this.activity = addVisitActivity;
    }

    @Override
    public final void onPositionChanged(int value) {
        int requestCode = AddVisitActivity.REQUEST_CODE;
        AddVisitActivity addVisitActivity = this.activity;
        Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
        // These are the same two calls, in the same order, as kind 0 of AddVisitCheckListener.
        addVisitActivity.onEndTypeChanged();
        addVisitActivity.saveEndType();
    }
}
