/*
 * Builds an AspectImageView with or without an aspectRatio attribute and measures it at an exact
 * width with a fixed exact height of 1000. The tests check that the measured height comes from the
 * width and the ratio and never from the height spec, truncating fractions, and that a missing or
 * malformed ratio gives a square.
 */
package com.evrerio.evrerio.convenience;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evrerio.evrerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AspectImageViewTest {
    private AspectImageView view(String ratio) {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        // A null ratio leaves the attribute out entirely, which is a different case from passing a
        // malformed value.
        if (ratio != null) attrs.addAttribute(R.attr.aspectRatio, ratio);
        return new AspectImageView(activity, attrs.build());
    }

    private int measuredHeight(AspectImageView view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        return view.getMeasuredHeight();
    }

    @Test
    public void heightFollowsTheGivenRatioAndTruncates() {
        // "3:4" gives height = width × 3 / 4: 400 gives 300, and 333 gives 249.75, truncated to
        // 249.
        assertEquals(300, measuredHeight(view("3:4"), 400));
        assertEquals(249, measuredHeight(view("3:4"), 333));
    }

    @Test
    public void missingOrMalformedRatioStaysSquare() {
        assertEquals(200, measuredHeight(view(null), 200));
        // A ratio with three parts is treated like no ratio at all: the height equals the width.
        assertEquals(200, measuredHeight(view("1:2:3"), 200));
    }
}
