/*
 * Keeps an image view's height tied to its width through a ratio read from the "a:b" XML
 * attribute, where the height equals width times a divided by b. The ratio defaults to 1.0, giving
 * a square, and can be changed later through the setter.
 */
package com.evrerio.evrerio.convenience;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrerio.evrerio.R;

import java.util.List;

import kotlin.text.StringsKt;

public final class AspectImageView extends AppCompatImageView {
    /**
     * Multiplied by the measured width to get the height, so values above 1 make the view taller
     * than wide.
     */
    public double aspectRatio = 1.0D;

    public AspectImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.AspectImageView);
        // Ratio is given as "a:b"
        String ratioText = attributes.getString(0);
        attributes.recycle();
        List<String> parts;
        if (ratioText != null) {
            // Splits on every colon, with no limit.
            parts = StringsKt.split(ratioText, new String[]{":"}, false, 0);
        } else {
            parts = null;
        }

        // A missing attribute, or text that does not split into exactly two parts such as "4:3:1",
        // keeps the default 1.0.
        if (parts == null) {
            return;
        } else if (parts.size() != 2) {
            return;
        } else {
            // Non-numeric parts make parseDouble throw NumberFormatException during construction.
            double first = Double.parseDouble(parts.get(0));
            double second = Double.parseDouble(parts.get(1));
            // For "3:2" the ratio is 1.5, so a width of 200 measures to a height of 300.
            this.aspectRatio = first / second;
            Log.i("ASPECTIMAGEVIEW", "RATIO " + this.aspectRatio);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is used; the incoming height size is discarded but its mode is kept.
        // For example, width 300 with ratio 0.5625 gives a height of 168, truncated from 168.75.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((double) width * this.aspectRatio);
        String message = "width " + widthMeasureSpec + " height " + heightMeasureSpec + " ratio " + this.aspectRatio;
        Log.i("ASPECTIMAGEVIEW", message);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec)));
    }

    public final double getAspectRatio() {
        return this.aspectRatio;
    }

    public final void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
