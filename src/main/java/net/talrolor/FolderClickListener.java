package net.talrolor;

import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;

import files.document.model.DocumentInfo;
import files.ui.main.StatusBarHelper;

class FolderClickListener implements OnItemPositionClickListener {
    final StorageFragment outer;

    FolderClickListener(StorageFragment outer) {
        this.outer = outer;
    }

    /**
     * Position indexes outer.groups, so it must match the adapter's group order. The document id
     * is PATH_PREFIX followed by the group folder.
     */
    @Override
    public void onItemPositionClick(ListItemData view, View item, int position) {
        Uri uri = FileUris.buildDocumentUri(outer.storageManager.getStorageRoot().authority,
                Constants2.PATH_PREFIX + outer.groups.get(position).getPath());
        // If fromUri throws, the display state is left untouched, because every change comes after
        // it.
        DocumentInfo file = null;
        try {
            file = DocumentInfo.fromUri(outer.getActivity().getContentResolver(), uri);
            ((StatusBarHelper) outer.getActivity()).getDisplayState().stack.root = outer.storageManager.getStorageRoot();
            String path = outer.groups.get(position).getPath();
            // Drops everything up to and including the first '/'. "Music/Rock" becomes "Rock"; a
            // path without '/' is kept whole, since indexOf gives -1 and the cut starts at 0.
            path = path.substring(path.indexOf("/") + 1);
            ((StatusBarHelper) outer.getActivity()).getDisplayState().stack.root.path = path;
            ((StatusBarHelper) outer.getActivity()).getDisplayState().stack.clear();
            ((StatusBarHelper) outer.getActivity()).getDisplayState().stackTouched = true;
            ((StatusBarHelper) outer.getActivity()).onDocumentPicked(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DebugLog.trace(Constants2.LOG_NOT_FOUND);
        }
    }
}
