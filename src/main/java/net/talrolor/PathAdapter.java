/*
 * Adapts the browser's navigation stack for a path spinner, listing entries in reverse stack
 * order. getEntry maps each position to a stack index counted from the end, and the count is the
 * stack size. getView and getDropDownView inflate their layouts only when no view is recycled,
 * then show the current root's title at position 0 and the entry's display name elsewhere; the
 * drop-down view also hides or shows the subdir icon.
 */
package net.talrolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

public class PathAdapter extends BaseAdapter {
    final BrowseFragment owner;

    public PathAdapter(BrowseFragment activity) {
        this.owner = activity;
    }

    /**
     * Reverses the order: with 3 entries, position 0 reads index 2 and position 2 reads index 0; a
     * position outside 0..size-1 gives an index out of range.
     */
    public FileEntry getEntry(int position) {
        return owner.state.stack.get(owner.state.stack.size() - position - 1);
    }

    @Override
    public int getCount() {
        return owner.state.stack.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same id can point at a different entry after the stack
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View grid, ViewGroup parent) {

        if (grid == null) {
            grid = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_subdir_title, parent, false);
        }

        final TextView title = (TextView) grid.findViewById(android.R.id.title);
        final FileEntry file = getEntry(position);

        // Position 0 shows the current root's title instead of the entry's display name, which
        // needs getCurrentRoot to be non-null.
        if(position == 0) {
            title.setText(owner.getCurrentRoot().title);
        } else {
            title.setText(file.displayName);
        }

        return grid;
    }

    @Override
    public View getDropDownView(int position, View grid, ViewGroup parent) {

        if (grid == null) {
            grid = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_subdir, parent, false);
        }

        ImageView selected = (ImageView) grid.findViewById(R.id.subdir);

        TextView title = (TextView) grid.findViewById(android.R.id.title);
        final FileEntry file = getEntry(position);

        if(position == 0) {
            title.setText(owner.getCurrentRoot().title);
            // Both branches set the icon's visibility because a recycled view keeps whatever state
            // it had for its previous position.
            selected.setVisibility(View.GONE);

        } else {

            title.setText(file.displayName);
            selected.setVisibility(View.VISIBLE);
        }

        return grid;
    }
}
