/*
 * Deletes the saved connection whose id it was built with when its popup menu item is clicked.
 */
package net.talrolor;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * The delete item of a saved connection's popup.
 */
class DeleteItemListener implements PopupMenu.OnMenuItemClickListener {
    final ConnectionsFragment owner;
    private final int id;

    DeleteItemListener(ConnectionsFragment owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.delete(id);
        // Returning true marks the click as consumed.
        return true;
    }
}
