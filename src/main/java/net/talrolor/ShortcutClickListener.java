/*
 * Reports a click on a shortcut row to the shortcuts adapter's listener with the row's layout
 * position, read at click time; nothing happens when no listener is set.
 */
package net.talrolor;

import android.view.View;

class ShortcutClickListener implements View.OnClickListener {


    final ShortcutViewHolder holder;
    final ShortcutsAdapter owner;


    ShortcutClickListener(ShortcutViewHolder holder, ShortcutsAdapter owner) {

        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.listener != null) {
            holder.owner.listener.onItemPositionClick(holder, v, holder.getLayoutPosition());
        }
    }
}
