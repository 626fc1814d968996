/*
 * Robolectric test with native graphics, so drawing really fills a bitmap and its pixels can be
 * read back. It checks that ColorCircleView draws in the colour from the circleColor attribute,
 * and in gray when none is given.
 */
package app.circle;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.deedy.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorCircleViewTest {
    /**
     * Lays the view out at 40 by 20 px, draws it into a bitmap of the same size, and samples the
     * centre (20, 10) and a corner (1, 1). If the two match, nothing distinct was drawn at the
     * centre and 0 is returned; otherwise the result is the centre's ARGB value.
     */
    private static int centre(ColorCircleView v) {
        v.layout(0, 0, 40, 20);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(20, 10) == b.getPixel(1, 1) ? 0 : b.getPixel(20, 10);
    }

    @Test
    public void takesTheColourFromXmlElseGray() {
        ColorCircleView fromXml = new ColorCircleView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.circleColor, "#FF00FF00").build());
        assertEquals(0x7f01003f, R.attr.circleColor);
        // Color.GREEN is 0xFF00FF00, the same value as the XML string, so an exact match means the
        // attribute was read unchanged.
        assertEquals(Color.GREEN, centre(fromXml));
        ColorCircleView plain = new ColorCircleView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // With an empty attribute set, the expected fallback is Color.GRAY.
        assertEquals(Color.GRAY, centre(plain));
    }
}
