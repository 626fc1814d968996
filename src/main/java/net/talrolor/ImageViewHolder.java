/*
 * Holds one thumbnail of a recent image group and attaches an ImageClickListener, which reports
 * clicks to the owning RecentImageAdapter's listener.
 */
package net.talrolor;

import android.view.View;
import android.widget.ImageView;

import com.deedy.file.manager.R;

class ImageViewHolder extends ListItemData {

    final RecentImageAdapter owner;
    ImageView imageView;

    public ImageViewHolder(RecentImageAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        imageView = (ImageView) itemView.findViewById(R.id.img);

        imageView.setOnClickListener(new ImageClickListener(this, owner));

    }

}
