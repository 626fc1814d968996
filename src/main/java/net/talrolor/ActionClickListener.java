/*
 * Click handler that asks RequestHelper, for the given BrowseFragment, to request the items
 * BrowseFragment lists, tagged with its storage request code.
 */
package net.talrolor;

import android.view.View;

import browse.ui.BrowseFragment;

public class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        RequestHelper.request(target, BrowseFragment.getRequestItems(), BrowseFragment.REQUEST_STORAGE);
    }

    final BrowseFragment target;

    public ActionClickListener(BrowseFragment target) {
        this.target = target;
    }

}
