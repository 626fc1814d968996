/*
 * Stores one string preference by key in the default preferences, using the application context,
 * saved with apply.
 */
package net.talrolor;

import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

public final class Prefs {
    private Prefs() {
    }

    public static void put(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putString(key, value).apply();
    }
}
