/*
 * Stores one boolean under its own key in the default preferences through the app-wide context.
 * apply writes it in the background, but isEnabled sees a new value at once within the same
 * process.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether the user consents to personalised ads (settings switch 10). Kept in the default preferences; off until set.
 */
public final class ConsentSettings {
    private static final String KEY = "consent_enabled";

    private ConsentSettings() {
    }

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
