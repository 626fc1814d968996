/*
 * Reads and writes one boolean flag in the default shared preferences, using the app context so
 * callers need none.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether leaving an app triggers a clean (settings switch 14). Kept in the default preferences; off until set.
 */
public final class ExitCleanSettings {
    private static final String KEY = "exit_clean_enabled";

    private ExitCleanSettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        // apply() saves to disk in the background, but the in-memory value changes at once, so
        // isEnabled sees it right away.
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
