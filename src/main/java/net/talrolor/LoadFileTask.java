/*
 * Resolves a root's top document on a background thread and, if the owner is still active, pushes
 * it onto the browser's stack and signals a directory change.
 */
package net.talrolor;

import android.net.Uri;

import java.io.FileNotFoundException;

import files.model.entry.FileEntry;
import browse.ui.BrowseFragment;
import roots.model.info.RootInfo;

public class LoadFileTask extends BaseTask<Void, Void, FileEntry> {
    final BrowseFragment owner;
    private RootInfo root;

    public LoadFileTask(BrowseFragment activity, RootInfo root) {
        this.owner = activity;
        this.root = root;
    }

    @Override
    protected FileEntry doInBackground(Void... params) {

        Uri fileUri;
        FileEntry fileEntry = null;

        try {
            // The document Uri is built from the root's authority and document id; a missing file
            // is logged and yields null.
            fileUri = FileUris.buildDocumentUri(root.authority,root.documentId);
            fileEntry = FileEntry.fromUri(owner.getContentResolver(), fileUri);

        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        }

        return fileEntry;
    }

    @Override
    protected void onPostExecute(FileEntry file) {

        if (DeviceInfo.isActive(owner)) {
            if (file != null) {
                // A null entry leaves the stack untouched and signals nothing; on success
                // stackTouched records that the stack was modified.
                owner.state.stack.push(file);
                owner.state.stackTouched = true;
                owner.onCurrentDirectoryChanged(2);
            }
        }
    }
}
