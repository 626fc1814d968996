/*
 * Keeps the browser's search mode in step with the search action view: expanding enters search
 * mode and notifies the fragment, and collapsing leaves it.
 */
package net.talrolor;

import android.view.MenuItem;

import browse.ui.BrowseFragment;

public class SearchExpandListener implements MenuItem.OnActionExpandListener {
    final BrowseFragment owner;

    public SearchExpandListener(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        BrowseFragment.setSearchMode(owner,false);
        // A collapse flagged to be ignored just clears the flag once; otherwise the query text is
        // dropped and a directory change is signalled so the listing loses its filter.
        if(BrowseFragment.isIgnoringCollapse(owner)) {
            BrowseFragment.setIgnoringCollapse(owner,false);
        } else {
            BrowseFragment.getState(owner).text = null;
            BrowseFragment.onCurrentDirectoryChanged(owner, 1);
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        BrowseFragment.setSearchMode(owner,true);
        owner.onSearchOpened();
        return true;
    }
}
