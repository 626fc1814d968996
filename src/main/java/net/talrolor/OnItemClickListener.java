/*
 * Callback for a click on a list item, given the item's data and its view.
 */
package net.talrolor;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(ListItemData item, View v);
}
