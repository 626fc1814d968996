/*
 * Feeds a ListView with recent folder stacks, one row per stack showing a breadcrumb path.
 * DirectoryLoaderCallbacks fills it through setStacks when loading finishes and clears it on
 * reset, and DirectoryItemClickListener reads rows back through getItem. Each row uses the
 * platform simple_list_item_1 layout with its single text view.
 */
package net.talrolor;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import cpon.FileList;

/**
 * One row per recent stack: root title, then an arrow and the name of each folder below it.
 */
class DirectoryAdapter extends BaseAdapter {
    final DirectoryFragment outer;
    /**
     * The adapter's own list; setStacks copies into it rather than keeping the caller's list.
     */
    private final List<FileList> stacks = new ArrayList<>();

    DirectoryAdapter(DirectoryFragment outer) {
        this.outer = outer;
    }

    void setStacks(List<FileList> data) {
        stacks.clear();
        // Null leaves the list empty, which is how a loader reset clears the rows.
        if (data != null) {
            stacks.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stacks.size();
    }

    @Override
    public FileList getItem(int position) {
        return stacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        // Given bounds of its intrinsic size, since a drawable needs bounds before it can be drawn
        // inline in text.
        Drawable arrow = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_breadcrumb_arrow);
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());

        FileList stack = getItem(position);
        SpannableStringBuilder ssb = new SpannableStringBuilder(stack.header.title);
        // The newest push is first and the root's own document last; the root title stands for it.
        for (int i = stack.size() - 2; i >= 0; i--) {
            DirectoryFragment.appendArrow(ssb, arrow);
            ssb.append(stack.get(i).displayName);
        }
        title.setText(ssb);
        return convertView;
    }
}
