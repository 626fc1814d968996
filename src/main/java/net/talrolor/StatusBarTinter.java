/*
 * Adds one plain view to the activity's decor and colours or shows it on request; the view exists
 * from construction but stays hidden until enabled.
 */
package net.talrolor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours a translucent status bar (KitKat) with a view of the status bar's height laid at the
 * top of the window's decor view.
 */
public class StatusBarTinter {
    private final View tintView;

    public StatusBarTinter(Activity activity) {
        tintView = new View(activity);
        // The height is read once here and never updated; Gravity.TOP keeps the view over the
        // status bar area.
        tintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.getStatusBarHeight(activity), Gravity.TOP));
        // Starts GONE, so setTintColor alone shows nothing until setTintEnabled(true).
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
