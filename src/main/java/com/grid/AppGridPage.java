/*
 * Places up to nine app items on three quarter-circle rings of 2, 3 and 4 slots around the page's
 * bottom-right corner, or bottom-left in RTL. setApps rebuilds the children, and every item shares
 * one click listener and one long-click listener. Those listeners reach back into the page through
 * its static accessors. A long press turns on edit mode for every item. In edit mode a tap removes
 * the item and hands the remaining items to the EditCallback. onTouch returns editMode, so while
 * it is the registered touch listener it consumes every touch in edit mode.
 */
package com.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import net.talrolor.AppInfo;
import net.talrolor.AppItemView;
import net.talrolor.ViewUtils;

/**
 * One quarter-circle page of up to 9 apps on three rings around its bottom corner. A long press
 * on an editable page enters edit mode, where tapping an app removes it.
 */
public class AppGridPage extends FrameLayout implements View.OnTouchListener {
    /**
     * Receives the items left after a removal, in child order.
     */
    public interface EditCallback {
        void onAppsChanged(AppItemView[] items);
    }

    /**
     * Slots per ring from the inside out; they add up to MAX_APPS, so every child that setApps
     * adds gets a slot in onLayout.
     */
    private static final int[] RING_SIZES = {2, 3, 4};
    private static final int MAX_APPS = 9;

    /**
     * One instance serves all items; the listener tells items apart by the view it is passed.
     */
    private final OnClickListener itemClickListener = new ItemClickListener(this);
    private final OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    private OnClickListener appClickListener;
    private EditCallback editCallback;
    private boolean editable;
    /**
     * Outlives setApps, so items added while the page is in edit mode start in edit mode too.
     */
    private boolean editMode;

    public AppGridPage(Context context) {
        super(context);
    }

    public AppGridPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApps(List<AppInfo> apps, boolean editable, OnClickListener listener) {
        this.editable = editable;
        appClickListener = listener;
        removeAllViews();
        // Apps past the ninth are dropped, and an empty list leaves the page with no children.
        for (int i = 0; i < apps.size() && i < MAX_APPS; i++) {
            AppItemView item = new AppItemView(getContext());
            item.setAppInfo(apps.get(i));
            item.setEditMode(editMode);
            item.setOnClickListener(itemClickListener);
            item.setOnLongClickListener(itemLongClickListener);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setEditCallback(EditCallback callback) {
        editCallback = callback;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every child is cast to AppItemView, so only setApps may add children to this page.
        for (int i = 0; i < getChildCount(); i++) {
            ((AppItemView) getChildAt(i)).setEditMode(editMode);
        }
    }

    /** In edit mode the page keeps the gesture, so the wheel does not turn. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return editMode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean rtl = ViewUtils.isRtl(this);
        int w = right - left;
        int h = bottom - top;
        int i = 0;
        for (int ring = 0; ring < RING_SIZES.length; ring++) {
            // Radii grow with the width, not the height: for w = 400 they are 180, 268 and 356.
            float radius = w * (0.45f + 0.22f * ring);
            for (int j = 0; j < RING_SIZES[ring] && i < getChildCount(); j++, i++) {
                // Each item sits at the middle of an equal share of the 90 degrees, so a ring of 3
                // puts items at 15, 45 and 75 degrees from the bottom edge.
                double a = Math.toRadians(90.0 * (j + 0.5) / RING_SIZES[ring]);
                int dx = (int) (radius * Math.cos(a));
                // dx is measured from the corner, so in LTR it is subtracted from the right edge.
                // Example: w = h = 400, ring 1, j = 1 gives 45 degrees, dx = 189 and cx = 211.
                int cx = rtl ? dx : w - dx;
                // The same corner supplies the vertical offset: in that example cy = 400 - 189 =
                // 211.
                int cy = h - (int) (radius * Math.sin(a));
                View child = getChildAt(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // Centres the child on (cx, cy) at its measured size.
                child.layout(cx - cw / 2, cy - ch / 2, cx - cw / 2 + cw, cy - ch / 2 + ch);
            }
        }
    }

    static OnClickListener getAppClickListener(AppGridPage page) {
        return page.appClickListener;
    }

    static boolean isEditable(AppGridPage page) {
        return page.editable;
    }

    /**
     * The view is removed before the array is built, so the callback sees only the remaining
     * items. The callback is skipped when none is set.
     */
    static void removeItem(AppGridPage page, AppItemView item) {
        page.removeView(item);
        if (page.editCallback != null) {
            AppItemView[] items = new AppItemView[page.getChildCount()];
            for (int i = 0; i < items.length; i++) {
                items[i] = (AppItemView) page.getChildAt(i);
            }
            page.editCallback.onAppsChanged(items);
        }
    }
}
