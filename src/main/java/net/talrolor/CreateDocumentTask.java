/*
 * Creates a new document in the browser's current directory on a background thread, then returns
 * its Uri as the result or reports failure. onPreExecute marks the fragment pending.
 * doInBackground acquires a provider client for the directory's authority, creates the document
 * with the given name and MIME type, releases the client, and saves the navigation stack only when
 * a Uri came back. onPostExecute, if the owner is still active, finishes with that Uri or shows an
 * error, then clears the pending state.
 */
package net.talrolor;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

public class CreateDocumentTask extends BaseTask<Void, Void, Uri> {
    final BrowseFragment owner;
    private final String displayName;
    private final String mimeType;

    public CreateDocumentTask(BrowseFragment activity, String displayName, String mimeType) {
        this.owner = activity;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    protected void onPreExecute() {
        owner.setPending(true);
    }

    @Override
    protected Uri doInBackground(Void... params) {
        final ContentResolver resolver = owner.getContentResolver();
        final FileEntry curDir = owner.getCurrentDirectory();
        ContentProviderClient client = null;
        Uri fileUri = null;

        try {
            // The client is held across the create call and released in finally whether or not
            // creation throws; any exception is logged and leaves fileUri null.
            client = IoUtils.acquireClient(resolver, curDir.derivedUri.getAuthority());
            fileUri = FileUris.createDocument(resolver, curDir.derivedUri, displayName, mimeType);

        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            IoUtils.releaseQuietly(client);
        }

        // The stack is saved only on success, so a failed create leaves the saved navigation state
        // as it was.
        if (fileUri != null) {
            BrowseFragment.getStackSaver(owner).save(owner, BrowseFragment.getState(owner), BrowseFragment.getStateKey(owner));
        }

        return fileUri;
    }

    @Override
    protected void onPostExecute(Uri fileUri) {
        if (DeviceInfo.isActive(owner)) {
            if (fileUri != null) {
                BrowseFragment.finishWithResult(owner, fileUri);
            } else {
                final FileEntry curDir = owner.getCurrentDirectory();
                // handleFlags gets the first chance to explain a failure from the directory's
                // flags; the generic save error is shown only when it returns false.
                if (!owner.handleFlags(curDir.flags)) {
                    owner.showError(R.string.save_error);
                }
            }
            // Pending is cleared only inside the active check, so an owner that is no longer
            // active keeps it set.
            owner.setPending(false);
        }
    }
}
