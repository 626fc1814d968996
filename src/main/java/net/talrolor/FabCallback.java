/*
 * Adapts show and hide events into calls on a FabVisibilityCallback, passing the single floating
 * action button given at construction so the callback knows which button to change.
 */
package net.talrolor;

import android.support.design.widget.FloatingActionButton;

public class FabCallback implements FabVisibilityListener {
    final FloatingActionButton fab;
    final FabVisibilityCallback callback;

    public FabCallback(FloatingActionButton fab, FabVisibilityCallback callback) {
        this.fab = fab;
        this.callback = callback;
    }

    @Override
    public void onShow() {
        callback.onFabShow(fab);
    }

    @Override
    public void onHide() {
        callback.onFabHide(fab);
    }
}
