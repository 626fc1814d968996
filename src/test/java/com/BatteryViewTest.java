/*
 * Robolectric tests that setting a charge starts a repeating redraw on the main looper, that
 * stopWave ends it, and that redraws pause while the view is detached and resume when it is
 * attached again. Each check clears the invalidated flag, advances the looper clock by 100 ms, and
 * then reads whether invalidate ran in that window.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryViewTest {
    @Test
    public void chargeStartsTheWaveUntilStopped() {
        BatteryView v = new BatteryView(RuntimeEnvironment.getApplication());
        v.setChargePercent(0.5);
        shadowOf(v).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(v).wasInvalidated());
        v.stopWave();
        shadowOf(v).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(v).wasInvalidated());
    }

    @Test
    public void waveRestsWhileTheViewIsOffTheWindow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryView v = new BatteryView(a);
        a.setContentView(v);
        v.setChargePercent(0.5);
        ((ViewGroup) v.getParent()).removeView(v);
        // This first idle lets any frame queued before the detach run, so the cleared window that
        // follows sees only new work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(v).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(v).wasInvalidated());
        // setContentView attaches the same view again, which should restart the redraws.
        a.setContentView(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(v).wasInvalidated());
    }
}
