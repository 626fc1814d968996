/*
 * A Robolectric test that AspectImageView, given an exact width, sets its measured height from the
 * drawable's height-to-width ratio, rounded up.
 */
package com;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectImageViewTest {
    @Test
    public void heightFollowsTheDrawableRatioRoundedUp() {
        AspectImageView v = new AspectImageView(RuntimeEnvironment.getApplication());
        GradientDrawable d = new GradientDrawable();
        d.setSize(200, 100);
        v.setImageDrawable(d);
        // 301 * 100 / 200 = 150.5, rounded up to 151; an UNSPECIFIED height lets the view choose
        // it freely.
        v.measure(MeasureSpec.makeMeasureSpec(301, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(301, v.getMeasuredWidth());
        assertEquals(151, v.getMeasuredHeight());
    }
}
