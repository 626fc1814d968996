/*
 * After the second grid page is edited, filters the items to apps through the pager, saves them in
 * AppStore, then rebinds the page with the same list.
 */
package net.talrolor;

import com.CircularPager;
import com.grid.AppGridPage;

import java.util.List;

/**
 * Stores the second page's apps after an edit and shows them again.
 */
public class SecondPageEditCallback implements AppGridPage.EditCallback {
    final CircularPager owner;
    final AppStore store;

    public SecondPageEditCallback(CircularPager owner, AppStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAppsChanged(AppItemView[] items) {
        List<AppInfo> apps = CircularPager.filterApps(owner, items);
        // Saved before the page is redrawn, so the stored list and the shown list are the same
        // object.
        store.setSecondPageApps(apps);
        CircularPager.getSecondItem(owner).setApps(apps, true, CircularPager.getClickListener(owner));
    }
}
