/*
 * Interface with one callback for each visibility change of the button.
 */
package net.talrolor;

/**
 * Told when the floating action button is shown or hidden.
 */
public interface FabVisibilityListener {
    void onShow();

    void onHide();
}
