/*
 * Shows the dialog on a live Robolectric activity and checks its ring: the accent colour, a
 * MaterialProgressDrawable as the indeterminate drawable, and a SpinnerAnimation whose trims are
 * sampled at fixed times. The sampled trims show the end and start trims moving in turn through
 * one cycle.
 */
package net.talrolor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColoredProgressDialogTest {
    @Test
    public void showSpinsAMaterialRingInTheAccentColour() {
        ColoredProgressDialog dialog = new ColoredProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        assertEquals(0xFFFF9800, dialog.getColor());
        ProgressBar bar = dialog.findViewById(android.R.id.progress);
        assertSame(MaterialProgressDrawable.class, bar.getIndeterminateDrawable().getClass());

        SpinnerAnimation spin = (SpinnerAnimation) bar.getAnimation();
        // With the start time fixed at 0, the time passed to getTransformation is the elapsed
        // time, so the trims asserted below repeat on every run.
        spin.setStartTime(0);
        Transformation t = new Transformation();
        spin.getTransformation(666, t);   // half a cycle: the end trim has run, the start waits
        assertEquals(0.8f, spin.ring.getEndTrim(), 0.01f);
        assertEquals(0f, spin.ring.getStartTrim(), 0.001f);
        assertTrue(((MaterialProgressDrawable) bar.getIndeterminateDrawable()).isRunning());
        spin.getTransformation(1000, t);  // three quarters: the start trim is half way
        assertEquals(0.4f, spin.ring.getStartTrim(), 0.01f);
    }
}
