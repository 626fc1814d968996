/*
 * A single-method interface, so a lambda or a small class can serve as the handler.
 */
package net.talrolor;

import android.view.View;

/**
 * Click callback for a recent image; receives its holder, its view, the group index and the
 * image's position inside the group.
 */
public interface OnImageClickListener {

    void onImageClick(ListItemData item, View v,int groupPosition, int childPosition);
}
