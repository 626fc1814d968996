/*
 * Restores the browser's navigation stack on a background thread. doInBackground queries the saved
 * state row for the fragment's state key; if one exists it reads the external flag and the
 * serialized stack into owner.state.stack, then refreshes its roots and documents, resetting the
 * stack when a document is missing. With no saved row it seeds the stack with the current root's
 * document instead. onPostExecute, when the owner is active, marks the state restored and signals
 * a directory change.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import files.model.entry.FileEntry;
import state.provider.MediaUris;
import browse.ui.BrowseFragment;
import roots.model.info.RootInfo;

public class LoadStackTask extends BaseTask<Void, Void, Void> {

    /**
     * Written on the background thread and read in onPostExecute; found ends true only when a
     * saved stack was read and its roots and documents refreshed without a missing file.
     */
    private volatile boolean found;
    private volatile boolean external;
    final BrowseFragment owner;

    public LoadStackTask(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        final String key = BrowseFragment.getStateKey(owner);
        final ContentResolver resolver = owner.getContentResolver();

        final Cursor cursor = resolver.query(MediaUris.buildStateUri(key),null,null,null,null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Any nonzero value in the external column counts as true.
                external = cursor.getInt(cursor.getColumnIndex(
                        "external")) != 0;
                final byte[] blob = cursor.getBlob(cursor.getColumnIndex("stack"));
                ConnectionParcelHelper.readStack(blob,owner.state.stack);
                found = true;
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            // The cursor is closed in finally on every path, including when reading the blob
            // throws.
            IoUtils.closeQuietly(cursor);
        }

        if (found) {
            final Collection<RootInfo> roots = owner.roots.getMatchingRoots(owner.state);
            try {
                // Roots are updated before documents; a FileNotFoundException from either clears
                // the stack and sets found back to false.
                owner.state.stack.updateRoots(roots);

                owner.state.stack.updateDocuments(resolver);
            } catch (FileNotFoundException e) {
                ErrorLogger.log(e);

                owner.state.stack.reset();
                found = false;
            }
        } else {

            // This branch runs only when no saved row was read at all; a stack that was cleared
            // after a failed refresh stays empty and is not seeded from the root.
            final RootInfo fileRoot = owner.getCurrentRoot();
            if (fileRoot != null) {
                FileEntry root;
                Uri fileUri = FileUris.buildDocumentUri(fileRoot.authority,fileRoot.documentId);
                try {
                    root = FileEntry.fromUri(resolver, fileUri);
                    if(root != null) {
                        owner.state.stack.push(root);
                        owner.state.stackTouched = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        if (DeviceInfo.isActive(owner)) {
            owner.state.restored = true;

            if (!found) {
            }

            if (RootKeys.isSame(RootKeys.DEFAULT_KEY, owner.state.rootKey)) {
            }

            if (external && owner.state.action != BrowseFragment.ACTION_GET_CONTENT && owner.state.action == BrowseFragment.ACTION_BROWSE) {
            }
            boolean synced = true;
            if (!synced) {
                owner.setRootsDrawerOpen(true);
            }

            // The directory change is signalled whenever the owner is active, whether or not a
            // stack was found.
            owner.onCurrentDirectoryChanged(1);
        }
    }
}
