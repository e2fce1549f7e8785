// Stand-in for SegmentedButtonGroup of the SegmentedButton library (not served): a row of SegmentedButton
// children of which one is selected; a tap or setPosition selects one and tells the listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position;
    private OnPositionChangedListener onPositionChangedListener;
    final int selectedColor;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        selectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF3F51B5;
        if (getBackground() == null) {
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            outline.setStroke(Math.round(getResources().getDisplayMetrics().density), selectedColor);
            setBackground(outline);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            child.setOnClickListener(v -> setPosition(getButtons().indexOf(v), true));
            updateButtons();
        }
    }

    public java.util.List<SegmentedButton> getButtons() {
        java.util.List<SegmentedButton> buttons = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SegmentedButton) {
                buttons.add((SegmentedButton) getChildAt(i));
            }
        }
        return buttons;
    }

    public int getPosition() {
        return position;
    }

    /** Selects the button at position; animate is accepted for the library's signature (no animation here). */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= getButtons().size() || position == this.position) {
            return;
        }
        this.position = position;
        updateButtons();
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    private void updateButtons() {
        java.util.List<SegmentedButton> buttons = getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == position, selectedColor);
        }
    }
}
