package net.talrolor;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

/**
 * Calls into the layout before every draw. Returning true lets each draw proceed.
 */
public class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {

    final CoordinatorLayout layout;

    public PreDrawScrollListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {

        layout.b(0);
        return true;
    }
}
