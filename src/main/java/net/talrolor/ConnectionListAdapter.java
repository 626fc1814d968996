package net.talrolor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;
import network.model.connection.NetworkConnection;

/**
 * Shows saved network connections from a database cursor, one row layout per connection.
 * swapCursor stores the cursor and caches its row count, which getCount and seekCursor rely on.
 * getView inflates or reuses a row, moves the shared cursor to that row and builds a
 * NetworkConnection from it to fill the title, path, colored type background, type icon and popup
 * button. Every row's popup button shares the one click listener passed to the constructor.
 */
public class ConnectionListAdapter extends BaseAdapter {

    private Cursor cursor;
    private View.OnClickListener listener;
    private int count;

    public ConnectionListAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every view below is set on each call, so a reused convertView shows none of the previous
     * row's values.
     */
    private View bindView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_connection_list, parent, false);

        NetworkConnection con = NetworkConnection.fromCursor(seekCursor(position));

        ImageView icon = convertView.findViewById(R.id.icon_mime);
        View iconBackground = convertView.findViewById(R.id.icon_mime_background);
        TextView title = (TextView) convertView.findViewById(android.R.id.title);
        ImageView iconConnection = convertView.findViewById(android.R.id.icon1);
        TextView summary = (TextView) convertView.findViewById(android.R.id.summary);
        View popupButton = convertView.findViewById(R.id.button_popup);


        // INVISIBLE rather than GONE keeps the button's space in the layout in compact mode.
        popupButton.setVisibility(AppContext.isCompact() ? View.INVISIBLE : View.VISIBLE);
        popupButton.setOnClickListener(listener);

        title.setText(con.getTitle());
        summary.setText(con.getDisplayPath());

        iconBackground.setVisibility(View.VISIBLE);
        iconBackground.setBackgroundColor(ColorUtils.getColor(context, con.getType()));

        icon.setImageDrawable(MimeIcons.getIcon(context, con.type));

        return convertView;
    }

    /**
     * Moves the one shared cursor, so the returned object points at this row only until the next
     * call. A position at or past the cached count returns null without touching the cursor.
     */
    public Cursor seekCursor(final int position) {
        if (position < count) {
            cursor.moveToPosition(position);
            return cursor;
        }
        return null;
    }

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        // Caching the count lets getCount answer without the cursor; a null cursor gives zero
        // rows.
        this.count = cursor != null ? cursor.getCount() : 0;

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return seekCursor(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever swapCursor brings different rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
