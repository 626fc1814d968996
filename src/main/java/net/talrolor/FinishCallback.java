/*
 * Closes the owning BrowseFragment when an operation reports completion through
 * CompletionCallback.
 */
package net.talrolor;

import browse.ui.BrowseFragment;

/**
 * Calls finish on the owner once completion is signalled.
 */
public class FinishCallback implements CompletionCallback {
    final BrowseFragment owner;

    public FinishCallback(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
