/*
 * Holds a saved remote connection's scheme, host, port, credentials, title, type and path,
 * together with the RemoteSession built from them. The static finders query the connections
 * content provider and turn the first matching row into an instance through fromCursor and create.
 * They return null when nothing matches or the query throws. The credential constructors build the
 * session at once through initSession. connect later opens that session on demand and records the
 * server's working directory, and getConnectedSession wraps this for callers. Instances are
 * written to parcels by ConnectionParcelHelper and rebuilt through NetworkConnectionCreator.
 */
package network.model.connection;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import provider.data.connections.contract.ConnectionsContract;

import roots.model.info.RootInfo;

import database.util.cursor.CursorUtils;

import net.talrolor.ConnectionParcelHelper;
import net.talrolor.Constants;
import net.talrolor.ErrorLogger;
import net.talrolor.FtpFile;
import net.talrolor.IoUtils;
import net.talrolor.RemoteSession;
import net.talrolor.NetworkConnectionCreator;
import net.talrolor.Storable;

public class NetworkConnection implements Parcelable, Storable {
    public static final String TYPE_NAME = Constants.CONNECTION_TYPE;
    public static final String TAG = Constants.CONNECTION_TAG;
    public static final Creator<NetworkConnection> CREATOR = new NetworkConnectionCreator();
    public String type;
    public String scheme;
    public String title;
    public int port;
    public String host;
    public String userName;
    public String password;
    public String path;
    public FtpFile remotePath;
    public boolean anonymous = false;
    public RemoteSession session;
    /**
     * Result of the last connect attempt; isConnected and getConnectedSession read this flag
     * rather than the session's own state.
     */
    private boolean connected;
    public NetworkConnection() {
        // Clears every field, session included, so connect cannot be used until refreshSession
        // builds a session.
        reset();
    }
    public NetworkConnection(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        // Anonymous mode is set before initSession, so the session is created with the anonymous
        // user name and an empty password.
        setAnonymous(true);
        initSession();
    }
    public NetworkConnection(String scheme, String host, int port, String userName, String password) {
        this.scheme = scheme;
        this.userName = userName;
        this.password = password;
        this.host = host;
        this.port = port;
        initSession();
    }


    public static NetworkConnection findByType(Context context) {
        NetworkConnection networkConnection = null;
        Cursor cursor = null;
        // Takes the first row whose type column equals TYPE_NAME; any exception is logged and
        // yields null, and the cursor is closed in every case.
        try {
            cursor = context.getContentResolver().query(
                    ConnectionsContract.getContentUri(),
                    null,
                    "type=? ",
                    new String[]{NetworkConnection.TYPE_NAME},
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                networkConnection = fromCursor(cursor);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return networkConnection;
    }
    /**
     * Same lookup pattern as findByType, matching the _id column against the id written as text.
     */
    public static NetworkConnection findById(Context context, int id) {
        NetworkConnection networkConnection = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ConnectionsContract.getContentUri(),
                    null,
                    "_id=? ",
                    new String[]{Integer.toString(id)},
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                networkConnection = fromCursor(cursor);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return networkConnection;
    }
    public static NetworkConnection findByHostAndPath(Context context, RootInfo entry) {
        NetworkConnection networkConnection = null;
        Cursor cursor = null;
        try {
            // Host and path must both match the root entry exactly, so the same host with another
            // path is a different connection.
            cursor = context.getContentResolver().query(
                    ConnectionsContract.getContentUri(),
                    null,
                    "host=? AND path=? ",
                    new String[]{entry.host, entry.path},
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                networkConnection = fromCursor(cursor);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return networkConnection;
    }
    /**
     * Columns are read by name; create runs first, so the session is built from the stored scheme,
     * host, port and credentials before title, type and path are filled in.
     */
    public static NetworkConnection fromCursor(Cursor c) {
        String scheme = CursorUtils.getString(c, "scheme");
        String address = CursorUtils.getString(c, "host");
        int port = CursorUtils.getInt(c, "port");
        String userName = CursorUtils.getString(c, "username");
        String password = CursorUtils.getString(c, "password");
        NetworkConnection networkConnection = NetworkConnection.create(
                scheme, address, port, userName, password
        );
        networkConnection.title = CursorUtils.getString(c, "title");
        networkConnection.type = CursorUtils.getString(c, "type");
        // Replaces the "/" that initSession set with the stored path.
        networkConnection.path = CursorUtils.getString(c, "path");
        // When anonymous_login is true, this overwrites the user name and password read from the
        // row.
        networkConnection.setAnonymous(CursorUtils.getBoolean(c, "anonymous_login"));
        return networkConnection;
    }
    public static NetworkConnection create(String scheme, String address, int port, String userName, String password) {
        return new NetworkConnection(
                scheme, address, port, userName, password);
    }
    public static boolean deleteById(Context context, int id) {
        // Ends false when no row matched the id or the delete threw; unlike the finders, the
        // exception is not logged.
        boolean result = true;
        try {
            int affectedRows = context.getContentResolver().delete(
                    ConnectionsContract.getContentUri(),
                    "_id=? ",
                    new String[]{Integer.toString(id)}
            );
            if (affectedRows == 0) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    /**
     * Builds a new session from the current fields and resets path and remotePath to the root "/"
     * on the host, discarding any directory recorded by an earlier connect.
     */
    private void initSession() {
        session = RemoteSession.createSession(scheme, host, port,
                userName, password
        );
        path = "/";
        remotePath = new FtpFile(path, host);
    }
    public String getScheme() {
        return scheme;
    }
    public Uri buildUri(FtpFile path) {
        String userInfo = "";
        if (!userName.isEmpty()) {
            userInfo += userName;
            if (!password.isEmpty()) {
                userInfo += ":" + password;
            }
            userInfo += "@";
        }
        return Uri.parse(scheme + "://" +
                userInfo + host + ":" + port + path.getPath()
        );
    }

    @Override
    public void reset() {
        title = null;
        scheme = null;
        type = null;
        host = null;
        port = 0;
        userName = null;
        password = null;
        path = null;
        remotePath = null;
        anonymous = false;
        connected = false;
        session = null;
    }
    @Override
    public void readFrom(DataInputStream in) {

    }
    @Override
    public void writeTo(DataOutputStream out) {

    }
    /**
     * Passing false only clears the flag and leaves the user name and password as they are; the
     * session keeps its old credentials until refreshSession rebuilds it.
     */
    public void setAnonymous (boolean anonymous){
        this.anonymous = anonymous;
        if (anonymous) {
            this.userName = Constants.ANONYMOUS_USER_NAME;
            this.password = "";
        }
    }
    public String getHost() {
        return host;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public String getPassword() {
        return password;
    }
    public int getPort() {
        return port;
    }
    public RemoteSession getSession() {
        return session;
    }
    public boolean isAnonymous() {
        return anonymous;
    }
    public String getDisplayPath() {
        return type.compareToIgnoreCase(TYPE_NAME) == 0
                ? path : scheme + "://" + host + ":" + port;
    }

    /**
     * Rebuilds the session from the current fields and resets the path to the root, for example
     * after the credentials change.
     */
    public void refreshSession() {
        initSession();
    }
    public String getType() {
        return type;

    }
    public String getPath() {
        return path;
    }
    public final boolean connect() throws IOException {
        // Connects only when the session reports it is not connected; otherwise the earlier value
        // of connected is returned unchanged.
        if (!session.isConnected()) {
            connected = getSession().connect();
            // A refused login has closed the session, so there is no directory to read.
            if (connected) {
                // The server's working directory replaces the root path and remotePath set at
                // construction.
                path = getSession().getWorkingDirectory();
                remotePath = new FtpFile(path, getHost());
            }
        }
        return connected;
    }
    public String getUserName() {
        return userName;
    }
    public String getTitle() {
        return title;
    }
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NetworkConnection");
        sb.append("{userName='").append(userName).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append(", host='").append(host).append('\'');
        sb.append(", port=").append(port);
        sb.append('}');
        return sb.toString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ConnectionParcelHelper defines the parcel layout, and CREATOR rebuilds instances through
        // NetworkConnectionCreator.
        ConnectionParcelHelper.write(dest, this);
    }

    public final boolean isConnected() {
        return connected;
    }

    public RemoteSession getConnectedSession() throws IOException {
        // Calls connect when the last attempt did not succeed; the session is returned whether or
        // not this attempt succeeds.
        if(!isConnected()){
            connect();
        }
        return session;
    }
}
