/*
 * Activity base that applies the saved theme and navigation bar color before the superclass runs
 * onCreate, and refreshes DeviceInfo from the config on both create and recreate.
 */
package net.talrolor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDelegate;

public abstract class BaseAppActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Applied before the activity is created or recreated.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the exact value "dark" selects night mode, so a missing key, read as null, gives
        // day mode.
        getDelegate().setLocalNightMode("dark".equals(prefs.getString(Constants.THEME_PREFERENCE_KEY, null))
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The color is set only when the key exists, so the fallback 0 is never applied.
        if (prefs.contains(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY))
            getWindow().setNavigationBarColor(prefs.getInt(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY, 0));
        DeviceInfo.update(getConfig());
        super.onCreate(bundle);
    }

    @Override
    public void recreate() {
        DeviceInfo.update(getConfig());
        super.recreate();
    }

    @Override
    public android.support.v7.app.AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }
}
