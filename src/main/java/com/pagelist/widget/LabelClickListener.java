/*
 * Reports the tapped label's child index to the list's item listener, and does nothing when no
 * listener is set.
 */
package com.pagelist.widget;

import android.view.View;

class LabelClickListener implements View.OnClickListener {
    final PageListView owner;

    LabelClickListener(PageListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PageListView.getListener(owner) != null) {
            PageListView.getListener(owner).onItemClick(owner.indexOfChild(v));
        }
    }
}
