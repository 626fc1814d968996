/*
 * Forwards every drawer event to the browser's panel callback and, after a drawer opens or closes,
 * refreshes the toolbar and the menu.
 */
package net.talrolor;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import browse.ui.BrowseFragment;

public class ToolbarCallback implements DrawerLayout.DrawerListener {
    final BrowseFragment owner;

    public ToolbarCallback(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        owner.panelCallback.onDrawerStateChanged(newState);
    }

    @Override
    public void onDrawerSlide(View panel, float slideOffset) {
        owner.panelCallback.onDrawerSlide(panel, slideOffset);
    }

    @Override
    public void onDrawerOpened(View panel) {
        // The condition reduces to: the opened panel is not the roots panel and the roots panel is
        // open; then the roots panel is closed, so opening another drawer shuts it.
        if (!(BrowseFragment.getRootsPanel(owner).equals(panel)
                || !owner.panelLayout.isDrawerOpen(BrowseFragment.getRootsPanel(owner)))) {
            owner.panelLayout.closeDrawer(BrowseFragment.getRootsPanel(owner));
        }
        owner.panelCallback.onDrawerOpened(panel);
        owner.updateToolbar();
        owner.refreshMenu();
    }

    @Override
    public void onDrawerClosed(View panel) {
        // The fragment's own close handling runs before the forwarded callback and before the
        // toolbar and menu refresh.
        BrowseFragment.handlePanelClosed(owner);
        owner.panelCallback.onDrawerClosed(panel);
        owner.updateToolbar();
        owner.refreshMenu();
    }
}
