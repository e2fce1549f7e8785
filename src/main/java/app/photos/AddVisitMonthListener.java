package app.photos;

import java.util.Calendar;

import app.maps.Intrinsics;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import com.evrerio.evrerio.activities.AddVisitActivity;

/**
 * Kind 0 is the end-type segment: onPositionChanged ignores the picked value, re-runs the end-type update and then
 * saves. Kinds 1 to 3 are month pickers: 1 the start month, 2 the end month, 3 the number of nights (shown in the
 * year slot); onDateSet stores the pick and saves.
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
        AddVisitActivity addVisitActivity = this.activity;
        Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
        // These are the same two calls, in the same order, as kind 0 of AddVisitCheckListener.
        addVisitActivity.onEndTypeChanged();
        addVisitActivity.saveEndType();
    }

    @Override
    public final void onDateSet(int selectedMonth, int selectedYear) {
        AddVisitActivity addVisitActivity = this.activity;
        switch (this.kind) {
            case 1:
                addVisitActivity.startDateLiveData.setValue(AddVisitActivity.createDate(selectedYear, selectedMonth, 1, 1));
                break;
            case 2:
                Calendar endDate = addVisitActivity.getEndDate();
                AddVisitActivity.setDate(endDate, selectedYear, selectedMonth, 1);
                addVisitActivity.endDateLiveData.setValue(endDate);
                addVisitActivity.isSelectedLiveData.setValue(Boolean.FALSE);
                break;
            default:
                // Once a night count is picked it takes precedence over the end date.
                addVisitActivity.nightsLiveData.setValue(selectedYear);
                addVisitActivity.isSelectedLiveData.setValue(Boolean.TRUE);
                break;
        }
        addVisitActivity.saveVisitDates();
    }
}
