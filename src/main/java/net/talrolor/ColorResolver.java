/*
 * All three methods end in ContextCompat.getColor, so they return identical values. An unknown
 * resource id throws Resources.NotFoundException.
 */
package net.talrolor;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Colour resources to colour values (the code calls it three ways, all the same).
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }
}
