/*
 * Common base type for the app's RecyclerView holders; it only passes the row view on to the
 * framework holder.
 */
package net.talrolor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder base of every recycler row.
 */
public abstract class ListItemData extends RecyclerView.ViewHolder {

    public ListItemData(View itemView) {
        super(itemView);
    }
}
