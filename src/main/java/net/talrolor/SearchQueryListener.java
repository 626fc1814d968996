/*
 * Runs a search only on submit: it stores the query in the browser state, clears the search view's
 * focus and signals a directory change, while typing alone returns false and does nothing.
 */
package net.talrolor;

import android.widget.SearchView;

import browse.ui.BrowseFragment;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    final BrowseFragment owner;

    public SearchQueryListener(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        BrowseFragment.setSearchMode(owner,true);
        BrowseFragment.getState(owner).text = query;
        BrowseFragment.getSearchView(owner).clearFocus();
        BrowseFragment.onCurrentDirectoryChanged(owner, 1);
        return true;
    }
}
