/*
 * Puts every label at the same point on the diagonal, then turns each one about the view's bottom
 * corner. The turn is the label's index times getAngle(), minus the current degree, wrapped into
 * the range -45 to 45. setPage turns a page index into that degree, while setDegree sets it
 * directly. onLayout sets the pivots and then applies the stored degree again. Labels get their
 * click listeners in onFinishInflate, so only inflated children report taps.
 */
package com.pagelist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.talrolor.AngleMath;
import net.talrolor.ViewUtils;

/**
 * The page labels (its children) on an arc around the bottom corner. The current page's label
 * sits on the diagonal; the others follow getAngle() apart and wrap within the quarter circle.
 */
public class PageListView extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Last index given to setPage; setDegree alone does not change it.
     */
    private int page;
    /**
     * Current turn offset in degrees, stored so onLayout can apply it again after moving the
     * pivots.
     */
    private float degree;
    private OnItemClickListener listener;

    public PageListView(Context context) {
        super(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new LabelClickListener(this));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public float getAngle() {
        // The quarter circle is shared evenly among the labels, so 4 labels are 22.5 degrees
        // apart.
        return 90f / getPageCount();
    }

    public void setPage(int page) {
        this.page = page;
        // RTL turns the other way, so in RTL page 2 of 4 gives -45 instead of 45.
        setDegree(ViewUtils.isRtl(this) ? -page * getAngle() : page * getAngle());
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
        boolean rtl = ViewUtils.isRtl(this);
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 4 labels in LTR at degree 22.5: label 0 gets -22.5, label 1 gets 0 and
            // sits on the diagonal, label 2 gets 22.5.
            float rotation = (rtl ? -i : i) * getAngle() - degree;
            getChildAt(i).setRotation(AngleMath.wrapBetween(rotation, -45, 45));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean rtl = ViewUtils.isRtl(this);
        int w = right - left;
        int h = bottom - top;
        // The label centre lies on the diagonal at 0.7 of the shorter side from the corner, and
        // each axis offset is that distance times cos 45. A 400 by 400 view gives d = 197.
        int d = (int) (0.7f * Math.min(w, h) * Math.sqrt(0.5));
        int cx = rtl ? d : w - d;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            child.layout(cx - cw / 2, h - d - ch / 2, cx - cw / 2 + cw, h - d - ch / 2 + ch);
            // Each label turns around the list's bottom corner.
            child.setPivotX((rtl ? 0 : w) - child.getLeft());
            child.setPivotY(h - child.getTop());
        }
        // Rotations are applied again because the pivots just changed.
        setDegree(degree);
    }

    static OnItemClickListener getListener(PageListView view) {
        return view.listener;
    }
}
