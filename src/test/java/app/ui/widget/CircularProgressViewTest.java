/*
 * Robolectric tests that paint a CircularProgressView into a 100x100 bitmap with native graphics
 * and read pixel colours at chosen points, plus checks that its percent and segment setters reject
 * out-of-range input. Each drawing test configures the shared view, then calls draw(), which lays
 * the view out and paints it. The pixel coordinates therefore hold only for a 100x100 layout with
 * a ring width of 10.
 */
package app.ui.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.deedy.file.manager.R;

import net.talrolor.ColorResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularProgressViewTest {
    /**
     * JUnit builds a new test-class instance for every test method, so each test starts from a
     * freshly constructed view.
     */
    private final CircularProgressView view = new CircularProgressView(RuntimeEnvironment.getApplication());

    @Test
    public void segmentsDrawAsWedgesClockwiseFromTwelve() {
        view.setColors(new int[]{Color.RED, Color.BLUE}).setRingWidth(10);
        // Two segments of 25 with a total of 50 leave the lower-left half of the ring as bare
        // track.
        view.setSegments(new String[]{"25", "25"}, 50);
        Bitmap b = draw();
        assertEquals(Color.RED, b.getPixel(80, 20));   // 12 to 3 o'clock
        assertEquals(Color.BLUE, b.getPixel(79, 84));  // after the 5 degree gap
        assertEquals(Color.WHITE, b.getPixel(5, 50));  // unused track
        assertEquals(Color.WHITE, b.getPixel(50, 35)); // hollow centre, above the text
    }

    private Bitmap draw() {
        // Without a layout the view has zero size and draws nothing, so this must come before
        // draw().
        view.layout(0, 0, 100, 100);
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    @Test
    public void everySegmentIsDrawnWhateverTheNumberOfColours() {
        view.setRingWidth(10);
        view.setSegments(new String[]{"25", "25"}, 50);
        // This is the colour the view draws with when setColors was never called.
        int main = ColorResolver.getColor(view.getContext(), R.color.color_main);
        assertEquals(main, draw().getPixel(79, 84));  // the second segment, in the one default colour
        // Three colours for a single segment: only the first is used, so the spot where the second
        // segment was now shows track white.
        view.setColors(new int[]{Color.RED, Color.BLUE, Color.GREEN}).setSegments(new String[]{"25"}, 25);
        Bitmap b = draw();
        assertEquals(Color.RED, b.getPixel(80, 20));
        assertEquals(Color.WHITE, b.getPixel(79, 84));
    }

    @Test
    public void rejectsPercentOutOfRangeAndSegmentsOver100() {
        // Both values lie just outside the accepted 0 to 100 range.
        for (int p : new int[]{-1, 101}) {
            try { view.setPercent(p); fail(); } catch (IllegalArgumentException expected) { }
            try { view.setSegments(new String[]{"1"}, p); fail(); } catch (IllegalArgumentException expected) { }
        }
        view.setSegments(new String[]{"60", "40"}, 100);
        // The segments add up to 60 + 40.5 = 100.5, which is over 100, so the call throws even
        // though 50 is in range.
        try { view.setSegments(new String[]{"60", "40.5"}, 50); fail(); } catch (IllegalArgumentException expected) { }
    }
}
