package net.talrolor;

import android.view.View;

/**
 * Long-click callback for list items; receives the item, its view and two ints.
 */
public interface OnItemLongClickListener {

    void onItemLongClick(ListItemData item, View v,int groupPosition, int childPosition);
}
