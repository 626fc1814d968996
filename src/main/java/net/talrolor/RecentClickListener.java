/*
 * Reports a click on a recent group's card to the home adapter's recent listener, turning the
 * row's layout position into a group index with toDataIndex at click time.
 */
package net.talrolor;

import android.view.View;

class RecentClickListener implements View.OnClickListener {


    final RecentViewHolder holder;
    final HomeAdapter owner;

    RecentClickListener(RecentViewHolder holder, HomeAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.recentListener != null) {
            holder.owner.recentListener.onItemPositionClick(holder, holder.cardView, holder.owner.toDataIndex(holder.getLayoutPosition()));
        }
    }
}
