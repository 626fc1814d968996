/*
 * Non-instantiable holder for the connections table's content Uri, built by FileUris.buildUri from
 * AppContentProvider's authority and table name.
 */
package provider.data.connections.contract;

import android.net.Uri;

import data.provider.AppContentProvider;
import net.talrolor.FileUris;

/**
 * The saved connections table of AppContentProvider: _id, type, scheme, title, host, port,
 * username, password, path, anonymous_login.
 */
public final class ConnectionsContract {
    private ConnectionsContract() {
    }

    public static Uri getContentUri() {
        return FileUris.buildUri(AppContentProvider.AUTHORITY, AppContentProvider.TABLE_CONNECTIONS);
    }
}
