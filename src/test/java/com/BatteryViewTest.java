package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.deedy.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryViewTest {
    @Test
    public void chargeStartsTheWaveUntilStoppedAndFullChargeFills() {
        BatteryView v = new BatteryView(RuntimeEnvironment.getApplication());
        v.setChargePercent(1.0);
        shadowOf(v).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(v).wasInvalidated());
        v.stopWave();
        shadowOf(v).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(v).wasInvalidated());

        v.layout(0, 0, 120, 60);
        Bitmap b = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.battery_fill), b.getPixel(50, 30));
    }
}
