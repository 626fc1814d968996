package net.talrolor;

import drawer.ui.main.StatusBarHelper;

/**
 * Calls finish on the owner once completion is signalled.
 */
public class FinishCallbackA implements CompletionCallback {
    final StatusBarHelper owner;

    public FinishCallbackA(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
