package net.talrolor;

import android.net.Uri;

/**
 * Marks files changed off the main thread, then passes all the given Uris to notifyUrisChanged.
 */
public class DeleteUrisTask extends BaseTask<Void,Void,Void> {
    final BrowserActivity owner;
    private final Uri uris[];

    public DeleteUrisTask(BrowserActivity browserActivity, Uri... uris) {

        this.owner = browserActivity;
        this.uris = uris;
    }

    @Override
    protected Void doInBackground(Void... params) {

        BrowserActivity.markFilesChanged(owner);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        BrowserActivity.notifyUrisChanged(owner,uris);
    }
}
