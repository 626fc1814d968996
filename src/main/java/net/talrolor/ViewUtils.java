/*
 * Static helpers, with no instances, for layout direction, positions of one view inside another,
 * and the platform status bar height.
 */
package net.talrolor;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

/**
 * View helpers: layout direction, positions, the status bar's height.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isRtl(View view) {
        // getLayoutDirection gives the resolved direction, so a view that inherits RTL from its
        // parent counts as RTL.
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void setRtl(View view, boolean rtl) {
        // This sets an explicit direction and replaces inherited or locale-based resolution;
        // children still set to inherit follow it.
        view.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** Where child's top-left corner lies inside ancestor. */
    public static Point getRelativePosition(View ancestor, View child) {
        // Both positions are in window coordinates, so subtracting them cancels everything above
        // ancestor. For example, ancestor at (0, 100) and child at (16, 148) give (16, 48).
        int[] a = new int[2];
        int[] c = new int[2];
        ancestor.getLocationInWindow(a);
        child.getLocationInWindow(c);
        return new Point(c[0] - a[0], c[1] - a[1]);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name. An id of 0 means no such
        // resource, and 0 is returned instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
