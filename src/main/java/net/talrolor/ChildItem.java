/*
 * Lets the adapter recycle rows. getView inflates the layout only when no recycled view is passed
 * in, then always calls bind. bind must therefore set everything it uses, because a recycled view
 * still shows its previous row.
 */
package net.talrolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the roots drawer, inflated from its layout and bound by the subclass.
 */
public abstract class ChildItem {
    private final int layoutId;

    protected ChildItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public View getView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the list attaches it itself.
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        bind(view);
        return view;
    }

    public abstract void bind(View view);
}
