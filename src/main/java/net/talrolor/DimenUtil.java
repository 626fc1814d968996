/*
 * Converts dp to pixels using the system display density.
 */
package net.talrolor;

import android.content.res.Resources;

/**
 * dp to pixels with the display's density.
 */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which rounds to 5.
        return Math.round(dpToPx((float) dp));
    }

    public static float dpToPx(float dp) {
        // Uses the system resources, so no Context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
