/*
 * Handles taps on a page's app items. In edit mode it passes the tapped view to
 * AppGridPage.removeItem, which also reports the change. Otherwise it forwards the tap to the
 * page's app listener, and does nothing when that listener is null.
 */
package com.grid;

import android.view.View;

import net.talrolor.AppItemView;

/**
 * Removes the tapped app in edit mode, otherwise hands the tap to the page's app listener.
 */
class ItemClickListener implements View.OnClickListener {
    final AppGridPage owner;

    ItemClickListener(AppGridPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isEditMode()) {
            AppGridPage.removeItem(owner, (AppItemView) v);
        } else if (AppGridPage.getAppClickListener(owner) != null) {
            AppGridPage.getAppClickListener(owner).onClick(v);
        }
    }
}
