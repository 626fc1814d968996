/*
 * Routes clicks from the storage card to the storage fragment's options helper. The storage row
 * opens the storage root together with the fragment's default root, the analyze button opens the
 * analyzer, and any other view id takes the default branch.
 */
package net.talrolor;

import android.view.View;

import com.deedy.file.manager.R;

import roots.model.info.RootInfo;

class ButtonClickListener implements OnItemClickListener {
    final StorageFragment outer;


    ButtonClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(ListItemData item, View view) {
        switch (view.getId()) {
            case R.id.ll_storage:
                RootInfo storageRoot = outer.storageInfo.getStorageRoot();
                // Without a storage root the click opens nothing.
                if (storageRoot != null) {
                    outer.optionsHelper.openRoot(storageRoot, outer.rootItem, outer.getActivity());
                }

                break;
            case R.id.tv_analyze:
                outer.optionsHelper.openAnalyzer(outer.getActivity());
                break;
            default:
                Probe.skip();
                break;
        }

    }
}
