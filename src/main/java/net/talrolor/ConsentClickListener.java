/*
 * Each click looks up the AdBinder for the settings activity again, without caching it, and shows
 * it on that same activity.
 */
package net.talrolor;

import android.view.View;

import dqy.settings.SettingsActivity;

/**
 * On click, shows the AdBinder instance for this context over the settings activity.
 */
public class ConsentClickListener implements View.OnClickListener {
    final SettingsActivity owner;

    public ConsentClickListener(SettingsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        AdBinder.getInstance(owner).show(owner);
    }
}
