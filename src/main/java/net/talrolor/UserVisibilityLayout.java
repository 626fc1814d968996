/*
 * LinearLayout that tracks the visibility last set from outside apart from its real visibility.
 * Internal code can hide or show it without losing the caller's choice.
 */
package net.talrolor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UserVisibilityLayout extends LinearLayout {
    /**
     * Initialised after the superclass constructor runs, so it starts equal to the view's
     * visibility then.
     */
    private int userVisibility = this.getVisibility();

    public UserVisibilityLayout(Context context) {
        this(context, null);
    }

    public UserVisibilityLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserVisibilityLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With false, only the real visibility changes and the stored choice stays.
     */
    final void setVisibilityInternal(int visibility, boolean isUserVisibility) {
        super.setVisibility(visibility);
        if (isUserVisibility) userVisibility = visibility;
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
}
