/*
 * Sets the preferences layout, then adds the theme and PIN settings fragments to their containers
 * in a single transaction.
 */
package net.talrolor;

import android.os.Bundle;

import com.deedy.file.manager.R;

import settings.ui.theme.fragment.ThemeSettingsFragment;
import ui.settings.security.pin.PinSettings;

/**
 * The app's settings (the system's "app preferences" entry): theme, then PIN lock.
 */
public class PreferencesActivity extends BaseAppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        // Only runs on a fresh start. After recreation the fragment manager restores the fragments
        // itself, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.theme_settings, new ThemeSettingsFragment())
                    .add(R.id.pin_settings, new PinSettings())
                    .commit();
        }
    }
}
