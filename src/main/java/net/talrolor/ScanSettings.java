/*
 * Reads and writes one boolean in the default shared preferences through one shared instance;
 * every call fetches the preferences again from AppContext, so no copy can go stale.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

/**
 * Whether scanning is on (settings switch 9). Kept in the default preferences; off until set.
 */
public final class ScanSettings {
    private static final String KEY = "scan_enabled";
    private static final ScanSettings INSTANCE = new ScanSettings();

    private ScanSettings() {
    }

    public static ScanSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean(KEY, false);
    }

    public void setEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // isEnabled call right after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putBoolean(KEY, enabled).apply();
    }
}
