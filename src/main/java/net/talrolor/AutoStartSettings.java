/*
 * Stores one boolean in the default preferences through the app-wide context. apply writes it in
 * the background, while isEnabled reads the in-memory value, so later calls in the same process
 * see a change at once.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether the app's services start on their own (settings switch 11). Kept in the default preferences; off until set.
 */
public final class AutoStartSettings {
    private static final String KEY = "auto_start_enabled";

    private AutoStartSettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
