package app.ui.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularProgressViewTest {
    private final CircularProgressView view = new CircularProgressView(RuntimeEnvironment.getApplication());

    @Test
    public void segmentsDrawAsWedgesClockwiseFromTwelve() {
        view.setColors(new int[]{Color.RED, Color.BLUE}).setRingWidth(10);
        view.setSegments(new String[]{"25", "25"}, 50);
        view.layout(0, 0, 100, 100);
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        assertEquals(Color.RED, b.getPixel(80, 20));   // 12 to 3 o'clock
        assertEquals(Color.BLUE, b.getPixel(79, 84));  // after the 5 degree gap
        assertEquals(Color.WHITE, b.getPixel(5, 50));  // unused track
        assertEquals(Color.WHITE, b.getPixel(50, 35)); // hollow centre, above the text
    }

    @Test
    public void rejectsPercentOutOfRangeAndSegmentsOver100() {
        for (int p : new int[]{-1, 101}) {
            try { view.setPercent(p); fail(); } catch (IllegalArgumentException expected) { }
            try { view.setSegments(new String[]{"1"}, p); fail(); } catch (IllegalArgumentException expected) { }
        }
        view.setSegments(new String[]{"60", "40"}, 100);
        try { view.setSegments(new String[]{"60", "40.5"}, 50); fail(); } catch (IllegalArgumentException expected) { }
    }
}
