/*
 * Forwards clicks on the storage header's analyze text to the home adapter's storage listener,
 * read at click time, so a listener set later still applies.
 */
package net.talrolor;

import android.view.View;

class AnalyzeClickListener implements View.OnClickListener {


    final StorageViewHolder holder;
    final HomeAdapter owner;

    AnalyzeClickListener(StorageViewHolder holder, HomeAdapter owner) {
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
