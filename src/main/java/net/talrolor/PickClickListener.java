/*
 * Forwards a pick-button tap to the host, handing over the pick fragment's current target.
 */
package net.talrolor;

import android.view.View;

import browse.ui.BrowseFragment;

class PickClickListener implements View.OnClickListener {
    final PickFragment outer;

    PickClickListener(PickFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        BrowseFragment activity = BrowseFragment.get(outer);
        activity.onPickRequested(outer.target);
    }
}
