/*
 * Runs a copy or move of several documents off the main thread for a BrowseFragment. onPreExecute
 * marks a copy as pending, doInBackground sends each entry through FileUris to the target's
 * derived Uri, and onPostExecute reports failure, dismisses the move dialog, clears the pending
 * flag and refreshes the directory. The owner is shared state: its current directory is read on
 * the background thread when no target is given, and its UI is touched only after checking the
 * activity is still alive.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.os.Bundle;

import com.deedy.file.manager.R;

import java.util.ArrayList;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

/**
 * Copies each file, or moves it when cut is set, into target. A null target means the current
 * directory. Returns true if any file failed.
 */
public class CopyFilesTask extends BaseTask<Void, Void, Boolean> {
    final BrowseFragment owner;
    private final ArrayList<FileEntry> files;
    private final FileEntry target;
    private boolean cut;

    public CopyFilesTask(BrowseFragment browserActivity, ArrayList<FileEntry> files, FileEntry target, boolean cut) {
        this.owner = browserActivity;
        this.files = files;
        this.target = target;
        this.cut = cut;
    }

    @Override
    protected void onPreExecute() {
        owner.setCopyPending(true);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        final ContentResolver resolver = owner.getContentResolver();
        // Resolved once before the loop, so every file goes to the same folder even if the current
        // directory changes while the task runs.
        final FileEntry theTarget = target == null ? owner.getCurrentDirectory() : target;
        boolean failed = false;

        // A file that cannot be copied counts as a failure but does not stop the loop. A null
        // result or an exception also marks failure, and the remaining files are still tried.
        for (final FileEntry f : files) {
            if (!f.canCopy()) {
                failed = true;
                continue;
            }
            try {
                // Moves pass a null source parent, so FileUris.moveDocument copies each document
                // and then deletes the source rather than calling the provider's own move.
                if (cut) {
                    // failed is or-ed, so one failure stays set even when later files succeed.
                    failed |= (FileUris.moveDocument(resolver, f.derivedUri, null, theTarget.derivedUri) == null);
                } else {
                    failed |= (FileUris.copyDocument(resolver, f.derivedUri, theTarget.derivedUri) == null);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                failed = true;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(GroupTypes.KEY_MOVE, cut);
        bundle.putInt(GroupTypes.KEY_COUNT, files.size());

        return failed;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // All UI work, including clearing the pending flag, is skipped when the activity is
        // finishing or destroyed.
        if (DeviceInfo.isActive(owner)) {

            if (result) {
                owner.showError(R.string.save_error);
            }

            // This runs whether or not anything failed, so the dialog closes and the pending flag
            // clears in both cases.
            MoveFragment.dismiss(owner.getFragmentManager());
            owner.setCopyPending(false);

            // Refreshes the listing after the dialog is gone so the copied or moved files appear.
            owner.onCurrentDirectoryChanged(1);
        }
    }
}
