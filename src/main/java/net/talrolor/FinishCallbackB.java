package net.talrolor;

import browse.ui.BrowseFragment;

/**
 * Same as FinishCallbackA: calls finish on the owner upon completion.
 */
public class FinishCallbackB implements CompletionCallback {
    final BrowseFragment owner;

    public FinishCallbackB(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
