/*
 * Opens a tapped recents group's folder in the browser. It builds a document URI from the storage
 * root's authority and the group path, resolves it to a FileEntry, points the display state's
 * stack header at the storage root with the group's path, clears the stack, marks it touched and
 * hands the entry to the host.
 */
package net.talrolor;

import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

class FolderClickListener implements OnItemPositionClickListener {
    final StorageFragment outer;

    FolderClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemPositionClick(ListItemData item, View v, int position) {
        Uri uri = FileUris.buildDocumentUri(outer.storageInfo.getStorageRoot().authority,
                Constants.PATH_PREFIX + outer.groups.get(position).getPath());
        FileEntry file = null;
        try {
            file = FileEntry.fromUri(outer.getActivity().getContentResolver(), uri);
            ((BrowseFragment) outer.getActivity()).getDisplayState().stack.header = outer.storageInfo.getStorageRoot();
            String path = outer.groups.get(position).getPath();
            // Keeps what follows the first slash: "DCIM/Camera" becomes "Camera"; with no slash
            // indexOf gives -1, so "Download" stays whole.
            path = path.substring(path.indexOf("/") + 1);
            ((BrowseFragment) outer.getActivity()).getDisplayState().stack.header.path = path;
            ((BrowseFragment) outer.getActivity()).getDisplayState().stack.clear();
            ((BrowseFragment) outer.getActivity()).getDisplayState().stackTouched = true;
            ((BrowseFragment) outer.getActivity()).onDocumentPicked(file);
        } catch (FileNotFoundException e) {
            // fromUri is the first call in the try, so when it throws the display state is left
            // untouched and nothing is opened.
            e.printStackTrace();
            DebugLog.trace(Constants.LOG_NOT_FOUND);
        }
    }
}
