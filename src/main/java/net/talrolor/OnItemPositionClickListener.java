/*
 * Click callback that receives the item's data, its view and its position.
 */
package net.talrolor;

import android.view.View;

public interface OnItemPositionClickListener {

    void onItemPositionClick(ListItemData item, View v, int position);
}
