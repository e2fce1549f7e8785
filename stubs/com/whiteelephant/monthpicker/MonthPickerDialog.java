// Stand-in for MonthPickerDialog of the month-and-year picker library (not served): a dialog with a
// month wheel and a year wheel (or the year wheel alone) that hands the chosen month and year to its
// listener when OK is pressed.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private MonthPickerDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Two NumberPicker wheels take the place of the library's own layout, which draws a grid
        // of months and a list of years.
        NumberPicker monthPicker = new NumberPicker(context);
        String[] months = Arrays.copyOfRange(new DateFormatSymbols().getMonths(), builder.minMonth, builder.maxMonth + 1);
        monthPicker.setMinValue(builder.minMonth);
        monthPicker.setMaxValue(builder.maxMonth);
        monthPicker.setDisplayedValues(months);
        monthPicker.setValue(Math.max(builder.minMonth, Math.min(builder.maxMonth, builder.activatedMonth)));
        NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, builder.activatedYear)));
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(android.view.Gravity.CENTER);
        if (!builder.yearOnly) {
            pickers.addView(monthPicker);
        }
        pickers.addView(yearPicker);
        setView(pickers);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) ->
                builder.listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int activatedMonth;
        private int activatedYear;
        private int minMonth = Calendar.JANUARY;
        private int maxMonth = Calendar.DECEMBER;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private boolean yearOnly;
        private String title;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.activatedYear = year;
            this.activatedMonth = month;
        }

        private static int checkMonth(int month) {
            if (month < Calendar.JANUARY || month > Calendar.DECEMBER) {
                throw new IllegalArgumentException("Month range should be between 0 (Calender.JANUARY) to 11 (Calendar.DECEMBER)");
            }
            return month;
        }

        public Builder setActivatedMonth(int month) {
            activatedMonth = checkMonth(month);
            return this;
        }

        public Builder setMinMonth(int month) {
            minMonth = checkMonth(month);
            return this;
        }

        public Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setYearRange(int min, int max) {
            if (min > max) {
                throw new IllegalArgumentException("Minimum year should be less then Maximum year");
            }
            minYear = min;
            maxYear = max;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
