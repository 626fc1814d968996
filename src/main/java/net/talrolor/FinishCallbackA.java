package net.talrolor;

import browse.ui.BrowseFragment;

/**
 * Calls finish on the owner once completion is signalled.
 */
public class FinishCallbackA implements CompletionCallback {
    final BrowseFragment owner;

    public FinishCallbackA(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
