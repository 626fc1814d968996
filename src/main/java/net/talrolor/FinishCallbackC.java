package net.talrolor;

import drawer.ui.main.StatusBarHelper;

/**
 * Same as FinishCallbackA: calls finish on the owner upon completion.
 */
public class FinishCallbackC implements CompletionCallback {
    final StatusBarHelper owner;

    public FinishCallbackC(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public void onComplete() {
        owner.finish();
    }
}
