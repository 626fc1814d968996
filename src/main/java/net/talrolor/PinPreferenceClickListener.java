/*
 * Opens the PIN dialog for its PinSettings owner when the preference is clicked.
 */
package net.talrolor;

import android.preference.Preference;

import ui.settings.security.pin.PinSettings;

public class PinPreferenceClickListener implements Preference.OnPreferenceClickListener{
    final PinSettings owner;
    public PinPreferenceClickListener(PinSettings owner){
        this.owner = owner;
    }
    @Override
    public boolean onPreferenceClick(Preference p) {
        PinSettings.showPinDialog(owner);
        // Returning false leaves the click unhandled, so the default preference handling still
        // runs.
        return false;
    }
}
