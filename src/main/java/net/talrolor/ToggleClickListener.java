/*
 * Click handler that opens the browser's roots drawer when it is closed and closes it when it is
 * open.
 */
package net.talrolor;

import android.view.View;

import browse.ui.BrowseFragment;

public class ToggleClickListener implements View.OnClickListener {
    final BrowseFragment owner;

    public ToggleClickListener(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.setRootsDrawerOpen(!owner.isRootsDrawerOpen());
    }
}
