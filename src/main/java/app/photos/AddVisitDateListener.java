/*
 * Handles date-picker results for AddVisitActivity, with kind 0 setting the start date and any
 * other kind setting the end date. Both branches finish by calling saveVisitDates, so the chosen
 * dates are saved on every pick.
 */
package app.photos;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import androidx.lifecycle.MutableLiveData;

import app.maps.Intrinsics;
import com.evrerio.evrerio.activities.AddVisitActivity;

import java.util.Calendar;

public final class AddVisitDateListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final AddVisitActivity activity;

    public AddVisitDateListener(AddVisitActivity addVisitActivity, int kind) {
        this.kind = kind;
        this.activity = addVisitActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        AddVisitActivity addVisitActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
                MutableLiveData startDateLiveData = addVisitActivity.startDateLiveData;
                // DatePicker months are zero-based, and the same year, month and day are passed on
                // unchanged to createDate.
                startDateLiveData.setValue(AddVisitActivity.createDate(year, month, dayOfMonth, 1));
                String visitId = addVisitActivity.visitId;
                MutableLiveData endDateLiveData = addVisitActivity.endDateLiveData;
                String tag = addVisitActivity.TAG;
                Calendar calendar = null;
                // An existing visit keeps its night count, so the end becomes start plus nights
                // days. Field 5 is Calendar.DAY_OF_MONTH; a start on the 10th with 3 nights gives
                // an end on the 13th, and add rolls over month ends.
                if (visitId != null) {
                    Log.i(tag, "Existing visit, adding " + addVisitActivity.nights + " to day");
                    calendar = AddVisitActivity.createDate(year, month, dayOfMonth, 1);
                    calendar.add(5, addVisitActivity.nights);
                    endDateLiveData.setValue(calendar);
                } else if (addVisitActivity.getEndDate().compareTo((Calendar) startDateLiveData.getValue()) < 0) {
                    Log.i(tag, "End date less than start date");
                    calendar = AddVisitActivity.createDate(year, month, dayOfMonth, 1);
                    endDateLiveData.setValue(calendar);
                }
                Log.i(tag, "OUTSIDE IFS " + addVisitActivity.getEndDate() + ", " + startDateLiveData.getValue());
                addVisitActivity.saveVisitDates();
                return;
            default:
                Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
                MutableLiveData endLiveData = addVisitActivity.endDateLiveData;
                Calendar endDate = addVisitActivity.getEndDate();
                // Changes the Calendar returned by getEndDate in place, then pushes it to the
                // LiveData.
                AddVisitActivity.setDate(endDate, year, month, dayOfMonth);
                endLiveData.setValue(endDate);
                // Picking an end date clears the flag that the night-count picker sets to true.
                addVisitActivity.isSelectedLiveData.setValue(Boolean.FALSE);
                addVisitActivity.saveVisitDates();
                return;
        }
    }
}
