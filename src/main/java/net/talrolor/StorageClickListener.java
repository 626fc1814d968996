/*
 * Forwards clicks on the storage header's storage area to the home adapter's storage listener,
 * read at click time; the click is ignored when none is set.
 */
package net.talrolor;

import android.view.View;

class StorageClickListener implements View.OnClickListener {


    final StorageViewHolder holder;
    final HomeAdapter owner;

    StorageClickListener(StorageViewHolder holder, HomeAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.storageListener != null) {
            holder.owner.storageListener.onItemClick(holder, v);
        }
    }
}
