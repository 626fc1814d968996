package net.talrolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

import java.util.ArrayList;

import roots.model.info.RootInfo;

/**
 * Lists shortcut roots in the home header, one ShortcutViewHolder per root. createHolder and
 * bindHolder do the work behind the RecyclerView callbacks. The holder reads items, context and
 * listener straight from this adapter, which is why these fields are package-visible.
 */
public class ShortcutsAdapter extends RecyclerListAdapter {
    ArrayList<RootInfo> items;
    Context context;
    OnItemPositionClickListener listener;

    public ShortcutsAdapter(Context context, ArrayList<RootInfo> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {

        // The list given to the constructor is used as is, so its size at each call sets the row
        // count.
        return items.size();
    }

    @Override
    public ListItemData onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ListItemData viewHolder, int position) {
        bindHolder((ShortcutViewHolder) viewHolder, position);
    }

    public ShortcutViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortcuts, viewGroup, false);
        return new ShortcutViewHolder(this, view);
    }

    public void bindHolder(ShortcutViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    public void setShortcutListener(OnItemPositionClickListener listener) {
        this.listener = listener;
    }
}
