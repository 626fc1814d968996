/*
 * Handles taps on shortcut rows. Each tap first requests a shortcut ad, then either runs the
 * special-root action for an entry whose path equals the special root, or opens the tapped
 * shortcut root through the options helper with the fragment's default root.
 */
package net.talrolor;

import android.view.View;

import com.deedy.file.manager.R;

class ItemClickListener implements OnItemPositionClickListener {
    final StorageFragment outer;


    ItemClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemPositionClick(ListItemData item, View v, int position) {
        NativeAdHelper.getInstance().showAdWithCallback(
                Constants.AD_SHORTCUT,
                null,
                R.layout.item_ad_recents_layout,
                null,
                false);

        // A null shortcut list only logs; otherwise position indexes that list.
        if (outer.storageInfo.getShortcutRoots() == null) {
            DebugLog.trace(Constants.LOG_NO_SHORTCUTS);
        } else if (Constants.SPECIAL_ROOT.equals(outer.storageInfo.getShortcutRoots().get(position).path)) {
            SpecialRootAction.getInstance().run();
            Analytics.logEvent(Constants.EVENT_SPECIAL_ROOT);
        } else {
            outer.optionsHelper.openRoot(outer.storageInfo.getShortcutRoots().get(position), outer.rootItem, outer.getActivity());
        }
    }
}
