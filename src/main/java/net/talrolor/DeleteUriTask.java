package net.talrolor;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Same flow as DeleteUrisTask for a single Uri, but extends AsyncTask directly.
 */
class DeleteUriTask extends AsyncTask<Void,Void,Void> {
    final BrowserActivity owner;
    private final Uri uri;

    public DeleteUriTask(BrowserActivity browserActivity, Uri file) {

        this.owner = browserActivity;
        this.uri = file;
    }

    @Override
    protected Void doInBackground(Void... params) {

        BrowserActivity.markFilesChanged(owner);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        BrowserActivity.notifyUrisChanged(owner,uri);
    }
}
