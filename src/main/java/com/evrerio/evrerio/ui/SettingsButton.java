/*
 * A horizontal row view built in code instead of inflated: the label comes from the android:text
 * XML attribute, and the right-hand value is set later through setData and setDataColor.
 */
package com.evrerio.evrerio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its label (android:text) on the left and a value on the right.
 */
public class SettingsButton extends LinearLayout {
	private final TextView titleView;
	private final TextView dataView;

	public SettingsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		// 12 dp in pixels, so a density of 2.0 gives 24 px on every side.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		dataView = new TextView(context);
		// Only android:text is read; a row declared without it gets an empty label.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
		titleView.setText(a.getText(0));
		a.recycle();
		// Width 0 with weight 1 lets the label fill whatever the value leaves, which pushes the
		// value to the right edge.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(dataView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setData(String data) {
		dataView.setText(data);
	}

	public void setDataColor(int colorRes) {
		// colorRes is a color resource id, not a color value.
		dataView.setTextColor(getContext().getColor(colorRes));
	}
}
