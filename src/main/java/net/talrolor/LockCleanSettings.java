/*
 * Reads and writes one boolean flag in the app's default shared preferences.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether locking the screen triggers a clean (settings switch 13). Kept in the default preferences; off until set.
 */
public final class LockCleanSettings {
    private static final String KEY = "lock_clean_enabled";

    private LockCleanSettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes it to disk in the background, so
        // isEnabled sees the new value right after this returns.
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
