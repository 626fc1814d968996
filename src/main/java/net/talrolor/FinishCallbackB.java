package net.talrolor;

import drawer.ui.main.StatusBarHelper;

/**
 * Same as FinishCallbackA: calls finish on the owner upon completion.
 */
public class FinishCallbackB implements CompletionCallback {
    final StatusBarHelper owner;

    public FinishCallbackB(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
