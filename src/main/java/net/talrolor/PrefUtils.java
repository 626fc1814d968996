/*
 * Thin wrappers that read and write a boolean by key in the given context's default shared
 * preferences.
 */
package net.talrolor;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the default shared preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply saves in the background and returns at once. A read right afterwards already sees
        // the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
