/*
 * RecyclerView adapter over a list that its owner keeps and changes; each row is inflated from
 * item_video and shows only the title. Clicks go through VideoHolder, which looks up the row's
 * current adapter position and hands that Video to the listener set by setOnItemClickListener.
 * setItems stores the reference and does not copy the list, so after the owner changes it,
 * notifyDataSetChanged must follow, as UiUpdateTask does.
 */
package net.talrolor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.util.List;

/**
 * Related videos of the video page, one title row each.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(Video video);
    }

    private List<Video> items;
    private OnItemClickListener listener;

    /** Keeps the list itself: its owner adds to it and then notifies. */
    public void setItems(List<Video> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called, the grid shows no rows instead of failing on a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new VideoHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoHolder) holder).title.setText(items.get(position).getTitle());
    }

    static class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final VideoAdapter adapter;
        final TextView title;

        VideoHolder(VideoAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            title = (TextView) view.findViewById(R.id.video_title);
            // The holder is its own click listener, so a row needs no extra listener object.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position reflects pending changes and is NO_POSITION while the row is being
            // removed or the data was just invalidated, so a late click is dropped instead of
            // indexing a stale position.
            int position = getAdapterPosition();
            if (adapter.listener != null && position != RecyclerView.NO_POSITION) {
                adapter.listener.onItemClick(adapter.items.get(position));
            }
        }
    }
}
