/*
 * Looks up the ad row's two view groups once, when the holder is created, so binding does not
 * search the view tree again.
 */
package net.talrolor;

import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

/**
 * Holder for the ad slot. adLayout is cleared and refilled on each bind, and cardView is hidden
 * when there is no ad config.
 */
class HomeAdViewHolder extends ListItemData {

    /**
     * The adapter this row was created by.
     */
    final HomeAdapter owner;
    ViewGroup adLayout;
    ViewGroup cardView;

    public HomeAdViewHolder(HomeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        cardView = (ViewGroup) itemView.findViewById(R.id.card_view);
        adLayout = (ViewGroup) itemView.findViewById(R.id.ad_layout);
    }
}
