/*
 * Lists the saved connections from the connections content provider in the main screen's directory
 * container. The fragment owns the cursor it queries: reload swaps a fresh one into the adapter
 * and closes the previous one, and onDestroy closes the last. A row tap starts OpenConnectionTask
 * with that row's table id. The popup's delete goes through DeleteItemListener back to delete,
 * which reloads only when the delete reports success.
 */
package net.talrolor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.deedy.file.manager.R;

import database.util.cursor.CursorUtils;
import network.model.connection.NetworkConnection;
import provider.data.connections.contract.ConnectionsContract;

/**
 * The saved connections, shown in the main screen's directory container. A row opens its
 * connection; the row's popup button offers delete.
 */
public class ConnectionsFragment extends ListFragment {
    public static final String TAG = NetworkConnection.TAG;
    private ConnectionListAdapter adapter;
    private Cursor cursor;

    public static void show(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_directory, new ConnectionsFragment(), TAG);
        // Allowing state loss lets show run even after the activity has saved its state. The
        // replacement may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ConnectionListAdapter(new PopupClickListener(this));
        setListAdapter(adapter);
        reload();
    }

    /** The adapter does not close the cursor it drops, so the old one is closed here. */
    void reload() {
        Cursor old = cursor;
        cursor = getActivity().getContentResolver().query(ConnectionsContract.getContentUri(),
                null, null, null, null);
        // The new cursor is handed over before the old one is closed, so the adapter never holds a
        // closed cursor.
        adapter.swapCursor(cursor);
        IoUtils.closeQuietly(old);
    }

    @Override
    public void onDestroy() {
        IoUtils.closeQuietly(cursor);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The id is read now, while the cursor still has this row at this position, and the task
        // gets only the id.
        new OpenConnectionTask(this, getConnectionId(position)).execute();
    }

    /** The table's _id of a row: the adapter's item ids are positions. */
    int getConnectionId(int position) {
        return CursorUtils.getInt(adapter.seekCursor(position), "_id");
    }

    void showPopup(View button) {
        PopupMenu popup = new PopupMenu(getActivity(), button);
        popup.getMenu().add(R.string.connection_delete);
        popup.setOnMenuItemClickListener(new DeleteItemListener(this,
                getConnectionId(getListView().getPositionForView(button))));
        popup.show();
    }

    void delete(int id) {
        if (NetworkConnection.deleteById(getActivity(), id)) {
            reload();
        }
    }
}
