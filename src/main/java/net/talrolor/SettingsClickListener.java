/*
 * Each click starts SettingsActivity with an explicit Intent built from the home activity, which
 * also does the starting.
 */
package net.talrolor;

import android.content.Intent;
import android.view.View;

import com.HomeActivity;

import dqy.settings.SettingsActivity;

/**
 * Opens the settings screen from the home overlay's settings icon.
 */
public class SettingsClickListener implements View.OnClickListener {
    final HomeActivity owner;

    public SettingsClickListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, SettingsActivity.class));
    }
}
