// Stand-in for SegmentedButton of the SegmentedButton library (not served): one labelled segment of a
// SegmentedButtonGroup (android:text), filled with the group's colour while selected.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentedButton extends AppCompatTextView {

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void setChecked(boolean checked, int selectedColor) {
        setSelected(checked);
        setBackgroundColor(checked ? selectedColor : Color.TRANSPARENT);
        setTextColor(checked ? Color.WHITE : selectedColor);
    }
}
