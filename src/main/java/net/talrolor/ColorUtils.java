/*
 * Any type, null included, gives the same value. The Context is needed only to resolve the colour
 * resource.
 */
package net.talrolor;

import android.content.Context;

import com.deedy.file.manager.R;

/**
 * Background colour of a connection's icon; every type uses the main colour.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, String type) {
        return ColorResolver.resolve(context, R.color.color_main);
    }
}
