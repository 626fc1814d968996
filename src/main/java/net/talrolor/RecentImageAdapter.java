package net.talrolor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

import java.util.List;

/**
 * Shows up to nine thumbnails of one recent group. setImages stores the files and the group's
 * index together, and ImageClickListener reads both the index and the listener from this adapter
 * when a thumbnail is clicked.
 */
public class RecentImageAdapter extends RecyclerListAdapter {

    private Context context;

    private List<FileEntry> images;
    OnImageClickListener listener;
    int groupPosition;

    public RecentImageAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<FileEntry> items, int groupPosition) {
        this.images = items;
        this.groupPosition = groupPosition;
        notifyDataSetChanged();
    }

    public void setImageListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: a group of 15 files shows 9, a group of 4 shows 4, and no images
        // give none.
        return images == null ? 0 : (images.size() > 9 ? 9 : images.size());
    }

    @Override
    public ListItemData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_recent_img_item_layout, parent, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ListItemData holder, int position) {
        ImageViewHolder h = (ImageViewHolder) holder;

        // Loads the image by URI on every bind into the reused ImageView.
        Uri uri = images.get(position).getUri();
        ImageLoader.with(context).load(uri).into(h.imageView);
    }
}
