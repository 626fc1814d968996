/*
 * Reads and writes one boolean under a fixed key, using the application context from AppContext,
 * so callers need no Context of their own.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether notifications are on (settings switch 8). Kept in the default preferences; off until set.
 */
public final class NotifySettings {
    private static final String KEY = "notify_enabled";

    private NotifySettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but memory is updated at once, so an isEnabled
        // call right afterwards already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
