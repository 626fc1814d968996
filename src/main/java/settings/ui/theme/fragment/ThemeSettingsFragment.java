/*
 * Shows the theme preference screen from pref_theme and listens to its theme, font and navigation
 * bar color entries. A change to the theme or navigation bar color recreates the activity so the
 * new value applies. The font entry has only a click listener, so changing it does not recreate
 * the activity.
 */
package settings.ui.theme.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.deedy.file.manager.R;

import net.talrolor.Constants;

public class ThemeSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Each key must exist in pref_theme, since the findPreference results are used without a
        // null check.
        addPreferencesFromResource(R.xml.pref_theme);

        // Set Theme Preference
        Preference theme = findPreference(Constants.THEME_PREFERENCE_KEY);
        theme.setOnPreferenceChangeListener(this);
        theme.setOnPreferenceClickListener(this);

        // Set fonts Preference
        Preference font = findPreference(Constants.FONT_PREFERENCE_KEY);
        font.setOnPreferenceClickListener(this);

        // Set Navigation bar color preference
        Preference navigationbarcolor = findPreference(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY);
        navigationbarcolor.setOnPreferenceChangeListener(this);
        navigationbarcolor.setOnPreferenceClickListener(this);
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the new value be stored.
        getActivity().recreate();
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Returning false leaves the click unconsumed, so the preference runs its own default
        // handling.
        return false;
    }
}
