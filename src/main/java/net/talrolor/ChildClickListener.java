package net.talrolor;

import android.content.Intent;
import android.view.View;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;

class ChildClickListener implements OnItemLongClickListener {
    final StorageFragment outer;

    ChildClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemLongClick(ListItemData view, View item, int position, int childPosition) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        intent.setFlags(3);
        intent.setDataAndType(((FileEntry) outer.groups.get(position).getFiles().get(childPosition)).getUri(),
                ((FileEntry) outer.groups.get(position).getFiles().get(childPosition)).getMimeType());
        if (!DeviceInfo.isIntentSafe(outer.getActivity(), intent)) {
            Probe.notice();
            ((BrowseFragment) outer.getActivity()).showToast(R.string.toast_no_application);
        } else {
            try {
                outer.startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
