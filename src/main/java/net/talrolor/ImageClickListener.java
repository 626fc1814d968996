package net.talrolor;

import android.view.View;

class ImageClickListener implements View.OnClickListener {


    final ImageViewHolder holder;
    final RecentImageAdapter owner;

    ImageClickListener(ImageViewHolder holder, RecentImageAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.listener != null) {
            // A plain click is reported through onImageClick, with the group index and the
            // image's position inside the group.
            holder.owner.listener.onImageClick(holder, v, holder.owner.groupPosition, holder.getLayoutPosition());
        }
    }
}
