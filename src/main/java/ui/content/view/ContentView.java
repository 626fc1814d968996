/*
 * FloatingActionButton that hides by moving itself down by its height plus its bottom margin
 * instead of changing visibility, and shows by moving back to 0. show and hide go through toggle,
 * which skips repeated requests using the visible flag; applyState adds force, which reapplies the
 * state even when it is unchanged. attachToListView installs a ContentScrollListener that drives
 * these calls from list scrolling, with the system touch slop as its threshold. While the view has
 * no height yet, toggle hands the work to a ContentPreDrawListener.
 */
package ui.content.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import net.talrolor.ContentPreDrawListener;
import net.talrolor.ContentScrollListener;
import net.talrolor.ScrollCallbacks;

/**
 * The scroll-aware floating button: it slides off the bottom while a list's content moves up and
 * comes back when it moves down.
 */
public class ContentView extends FloatingActionButton {
    /**
     * Length of the show and hide animation, in milliseconds.
     */
    private static final int DURATION = 200;

    /**
     * The last requested state, not the current translation; it changes before any deferred or
     * animated move finishes.
     */
    private boolean visible = true;

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        // Overridden so that show and hide always go through toggle, animated and not forced.
        toggle(true, true, false);
    }

    @Override
    public void hide() {
        toggle(false, true, false);
    }

    public static void applyState(ContentView v, boolean visible, boolean animate, boolean force) {
        v.toggle(visible, animate, force);
    }

    public void attachToListView(AbsListView list, ScrollCallbacks callbacks) {
        ContentScrollListener l = new ContentScrollListener(this, null);
        ContentScrollListener.attachCallback(l, callbacks);
        l.setListView(list);
        // The scaled touch slop is the platform's distance, in pixels for this screen, that a move
        // must cover to count as a scroll.
        l.setThreshold(ViewConfiguration.get(getContext()).getScaledTouchSlop());
        // setOnScrollListener replaces any listener the list already had.
        list.setOnScrollListener(l);
    }

    /** Before the first layout the height is unknown, so the state is applied on the next draw. */
    private void toggle(boolean visible, boolean animate, boolean force) {
        // Repeated requests are ignored unless forced, so scroll events that call hide many times
        // start only one animation.
        if (this.visible == visible && !force) {
            return;
        }
        // The state is recorded before a possible deferral, so a later opposite request is
        // compared against it.
        this.visible = visible;
        int height = getHeight();
        // A forced call with height 0 skips the deferral and computes with height 0, so hiding
        // then moves the button only by the bottom margin.
        if (height == 0 && !force) {
            // The pre-draw listener gets the target state and the animate flag, to apply them once
            // a height is known.
            getViewTreeObserver().addOnPreDrawListener(new ContentPreDrawListener(this, visible, animate));
            return;
        }
        // For example, height 56 px and bottom margin 16 px give translationY 72 when hidden: the
        // full height plus the gap below it.
        int translationY = visible ? 0 : height + getMarginBottom();
        if (animate) {
            // animate() reuses the view's ViewPropertyAnimator, so a new target replaces a running
            // translation instead of queuing after it.
            animate().setDuration(DURATION).translationY(translationY);
        } else {
            setTranslationY(translationY);
        }
    }

    private int getMarginBottom() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without margin layout params, the margin counts as 0.
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
    }
}
