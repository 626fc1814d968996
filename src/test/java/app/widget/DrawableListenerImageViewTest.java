/*
 * A single Robolectric test checking that the image view's drawable-set listener is called with
 * the new drawable while getDrawable() still returns the old value.
 */
package app.widget;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableListenerImageViewTest {
    @Test
    public void listenerSeesTheNewDrawableBeforeTheViewShowsIt() {
        final DrawableListenerImageView v = new DrawableListenerImageView(RuntimeEnvironment.getApplication());
        // The array lets the lambda record results: index 0 holds the argument, and index 1 holds
        // what the view reported at that moment.
        final Drawable[] seen = new Drawable[2];
        v.setOnImageDrawableSetListener(dr -> { seen[0] = dr; seen[1] = v.getDrawable(); });
        Drawable d = new ColorDrawable(0xff00ff00);
        v.setImageDrawable(d);
        assertSame(d, seen[0]);
        // This is null because the view had no drawable before the call.
        assertNull(seen[1]);
    }
}
