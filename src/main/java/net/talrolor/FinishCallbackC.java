package net.talrolor;

import browse.ui.BrowseFragment;

/**
 * Same as FinishCallbackA: calls finish on the owner upon completion.
 */
public class FinishCallbackC implements CompletionCallback {
    final BrowseFragment owner;

    public FinishCallbackC(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
