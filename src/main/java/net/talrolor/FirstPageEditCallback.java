/*
 * Handles edits to the first app grid page: it filters the edited item views into app entries,
 * saves them in the store, then reloads the pager's first page with them.
 */
package net.talrolor;

import com.CircularPager;
import com.grid.AppGridPage;

import java.util.List;

/**
 * Stores the first page's apps after an edit and shows them again.
 */
public class FirstPageEditCallback implements AppGridPage.EditCallback {
    final CircularPager owner;
    final AppStore store;

    public FirstPageEditCallback(CircularPager owner, AppStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAppsChanged(AppItemView[] items) {
        List<AppInfo> apps = CircularPager.filterApps(owner, items);
        // The same list is stored and shown, so the saved apps and the visible page always match.
        store.setFirstPageApps(apps);
        CircularPager.getFirstItem(owner).setApps(apps, true, CircularPager.getClickListener(owner));
    }
}
