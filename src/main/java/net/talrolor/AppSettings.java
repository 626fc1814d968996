/*
 * Reads and writes the video page's settings through the app-wide context, so no activity is
 * needed. The promo state is an int that defaults to 0. apply writes it in the background, but
 * later reads see the new value at once.
 */
package net.talrolor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

/**
 * Settings of the video page, in the default shared preferences.
 */
public final class AppSettings {
    private static final String PROMO_STATE = "promo_state";
    /** Overrides the string resource video_search_url. */
    public static final String VIDEO_SEARCH_URL = "video_search_url";

    private AppSettings() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    }

    public static int getPromoState() {
        return prefs().getInt(PROMO_STATE, 0);
    }

    public static void setPromoState(int state) {
        prefs().edit().putInt(PROMO_STATE, state).apply();
    }

    /** Address of the related-videos search service. */
    public static String getVideoSearchUrl() {
        // A stored value wins when present, so writing VIDEO_SEARCH_URL to the default preferences
        // replaces the built-in address. Otherwise the string resource is returned.
        return prefs().getString(VIDEO_SEARCH_URL, AppContext.get().getString(R.string.video_search_url));
    }
}
