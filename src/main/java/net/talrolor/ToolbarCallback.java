package net.talrolor;

import android.view.View;

import drawer.ui.main.StatusBarHelper;

/**
 * Forwards every panel event to the helper's panelCallback. Toolbar and menu refresh after each
 * open and close.
 */
public class ToolbarCallback implements PanelCallback {
    final StatusBarHelper owner;

    public ToolbarCallback(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public void onStateChanged(int newState) {
        owner.panelCallback.onStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        owner.panelCallback.onPanelSlide(panel, slideOffset);
    }

    @Override
    public void onPanelOpened(View panel) {
        // Closes the roots panel only when a different panel opened while the roots panel was
        // open.
        if (!(StatusBarHelper.getRootsPanel(owner).equals(panel)
                || !owner.panelLayout.isPanelOpen(StatusBarHelper.getRootsPanel(owner)))) {
            owner.panelLayout.closePanel(StatusBarHelper.getRootsPanel(owner));
        }
        owner.panelCallback.onPanelOpened(panel);
        owner.updateToolbar();
        owner.refreshMenu();
    }

    @Override
    public void onPanelClosed(View panel) {
        // handlePanelClosed runs before the forwarded callback.
        StatusBarHelper.handlePanelClosed(owner);
        owner.panelCallback.onPanelClosed(panel);
        owner.updateToolbar();
        owner.refreshMenu();
    }
}
