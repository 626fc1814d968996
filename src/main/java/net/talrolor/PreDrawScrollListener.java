/*
 * Before each draw, tells the coordinator layout that every child has changed so dependent views
 * update their behaviors; returning true lets the draw go ahead.
 */
package net.talrolor;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

public class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {

    final CoordinatorLayout layout;

    public PreDrawScrollListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {

        for (int i = 0; i < layout.getChildCount(); i++) layout.dispatchDependentViewsChanged(layout.getChildAt(i));
        return true;
    }
}
