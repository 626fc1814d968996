/*
 * Base class with empty hooks, so subclasses override only the show or hide event they need.
 */
package net.talrolor;

import android.support.design.widget.FloatingActionButton;

/**
 * Hooks for when the floating action button is shown or hidden; both do nothing by default.
 */
public abstract class FabVisibilityCallback {

    public void onFabShow(FloatingActionButton fab) {}

    public void onFabHide(FloatingActionButton fab) {}

}
