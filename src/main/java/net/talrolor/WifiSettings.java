/*
 * Reads and writes one boolean in the app's default SharedPreferences through AppContext.get(), so
 * callers need no Context.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether a Wi-Fi connection triggers the app (settings switch 12). Kept in the default preferences; off until set.
 */
public final class WifiSettings {
    private static final String KEY = "wifi_enabled";

    private WifiSettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
