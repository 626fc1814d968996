/*
 * Opens a tapped file from a recents group in an outside app through an ACTION_VIEW intent,
 * finding the file by group position and then child position in the fragment's groups list.
 */
package net.talrolor;

import android.content.Intent;
import android.view.View;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;

class ChildClickListener implements OnImageClickListener {
    final StorageFragment outer;

    ChildClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onImageClick(ListItemData item, View v, int position, int childPosition) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Both the URI and the MIME type come from the same entry, so the two indexes must be
        // valid for the current groups list.
        intent.setDataAndType(outer.groups.get(position).getFiles().get(childPosition).getUri(),
                outer.groups.get(position).getFiles().get(childPosition).getMimeType());
        // When no activity can take the intent, a toast is shown instead; the cast needs a
        // BrowseFragment host.
        if (!DeviceInfo.isIntentSafe(outer.getActivity(), intent)) {
            Probe.notice();
            ((BrowseFragment) outer.getActivity()).showToast(R.string.toast_no_application);
        } else {
            try {
                // A failure while starting is logged and not rethrown.
                outer.startActivity(intent);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
