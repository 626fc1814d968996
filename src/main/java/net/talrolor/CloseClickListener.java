package net.talrolor;

import android.view.View;

import dqy.settings.SettingsActivity;

/**
 * Closes the settings screen by finishing its activity on click.
 */
public class CloseClickListener implements View.OnClickListener {
    final SettingsActivity owner;

    public CloseClickListener(SettingsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
