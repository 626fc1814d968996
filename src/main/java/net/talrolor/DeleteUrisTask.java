package net.talrolor;

import android.net.Uri;

import browse.ui.BrowseFragment;

/**
 * Saves the navigation stack off the main thread, then finishes with all the given Uris.
 */
public class DeleteUrisTask extends BaseTask<Void,Void,Void> {
    final BrowseFragment owner;
    private final Uri uris[];

    public DeleteUrisTask(BrowseFragment browserActivity, Uri... uris) {

        this.owner = browserActivity;
        this.uris = uris;
    }

    @Override
    protected Void doInBackground(Void... params) {

        BrowseFragment.getStackSaver(owner).save(owner, BrowseFragment.getState(owner), BrowseFragment.getStateKey(owner));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        BrowseFragment.finishWithResult(owner,uris);
    }
}
