/*
 * Collects static checks about the platform and an activity's state, plus one shared Configuration
 * that callers store with update() and read back with getConfiguration().
 */
package net.talrolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Platform and device checks.
 */
public final class DeviceInfo {
    /**
     * Null until update() is first called.
     */
    private static Configuration configuration;

    private DeviceInfo() {
    }

    /** Keeps the configuration the activities were last created with. */
    public static void update(Configuration config) {
        configuration = config;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static boolean isActive(Activity activity) {
        // Checks null first, so a missing activity counts as inactive; isDestroyed needs API 17 or
        // higher.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isIntentSafe(Context context, Intent intent) {
        // True when at least one activity can handle the intent, so starting it will not fail for
        // lack of a handler.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean supportsTranslucentStatus() {
        // KitKat is API 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsStatusBarColor() {
        // Lollipop is API 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
