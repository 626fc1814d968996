/*
 * Works in two steps. The background step loads the saved connection by id and checks that it has
 * a live session. The post step shows a toast if the owner's activity is still active. The
 * application context is taken at construction, so the background lookup doesn't hold the
 * activity.
 */
package net.talrolor;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.deedy.file.manager.R;

import java.io.IOException;

import network.model.connection.NetworkConnection;

/**
 * Reads a saved connection by id and connects it; tells whether it opened and where.
 */
class OpenConnectionTask extends BaseTask<Void, Void, NetworkConnection> {
    final ConnectionsFragment owner;
    private final Context context;
    private final int id;

    OpenConnectionTask(ConnectionsFragment owner, int id) {
        this.owner = owner;
        // The owner must be attached to an activity when the task is created, or getActivity()
        // returns null and this line throws.
        this.context = owner.getActivity().getApplicationContext();
        this.id = id;
    }

    /** Null when the row is gone or the connection failed (a refused login included). */
    @Override
    protected NetworkConnection doInBackground(Void... params) {
        NetworkConnection connection = NetworkConnection.findById(context, id);
        try {
            // The null check comes first. An IOException from getConnectedSession or isConnected
            // is logged, and the task then yields null, the same as a failed connection.
            if (connection != null && connection.getConnectedSession() != null && connection.isConnected()) {
                return connection;
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(NetworkConnection connection) {
        Activity activity = owner.getActivity();
        // The fragment may have left its activity before the task ends. In that case the activity
        // is null or inactive, and no toast is shown.
        if (DeviceInfo.isActive(activity)) {
            Toast.makeText(activity, connection != null
                    ? activity.getString(R.string.connection_opened, connection.getPath())
                    : activity.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
