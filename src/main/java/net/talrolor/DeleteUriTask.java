/*
 * Saves the browser's navigation stack on a background thread, then finishes the browser with the
 * single given Uri as its result.
 */
package net.talrolor;

import android.net.Uri;
import android.os.AsyncTask;

import browse.ui.BrowseFragment;

public class DeleteUriTask extends AsyncTask<Void,Void,Void> {
    final BrowseFragment owner;
    private final Uri uri;

    public DeleteUriTask(BrowseFragment browserActivity, Uri file) {

        this.owner = browserActivity;
        this.uri = file;
    }

    @Override
    protected Void doInBackground(Void... params) {

        BrowseFragment.getStackSaver(owner).save(owner, BrowseFragment.getState(owner), BrowseFragment.getStateKey(owner));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // Unlike the other browser tasks, this finishes without first checking whether the owner
        // is still active.
        BrowseFragment.finishWithResult(owner,uri);
    }
}
