/*
 * Adapts the platform's popup menu click callback to an abstract method. The platform calls
 * onMenuItemClick, and subclasses implement onMenuItemSelected, whose boolean is returned
 * unchanged.
 */
package net.talrolor;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * A popup menu's item listener under the name its subclasses override.
 */
public abstract class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public abstract boolean onMenuItemSelected(MenuItem item);

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onMenuItemSelected(item);
    }
}
