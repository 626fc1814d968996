/*
 * Passes a click on a row's popup button to the fragment's showPopup, along with the clicked view.
 */
package net.talrolor;

import android.view.View;

/**
 * The popup button of a saved connection's row.
 */
class PopupClickListener implements View.OnClickListener {
    final ConnectionsFragment owner;

    PopupClickListener(ConnectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showPopup(v);
    }
}
