package net.talrolor;

import android.view.View;

import drawer.ui.main.StatusBarHelper;

/**
 * Flips the roots drawer between open and closed on each click.
 */
public class ToggleClickListener implements View.OnClickListener {
    final StatusBarHelper owner;

    public ToggleClickListener(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.setRootsDrawerOpen(!owner.isRootsDrawerOpen());
    }
}
