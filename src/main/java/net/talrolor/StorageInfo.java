/*
 * Builds a cached list of roots from three document-provider authorities plus an FTP server root,
 * then answers lookups from it. update() queries each authority, turns the rows into RootInfo
 * objects with fromCursor, appends getServerRoot's entry and swaps the list in with one
 * assignment. The getters never query providers; before the first update they give null or empty
 * results.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Root;

import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;

import database.util.cursor.CursorUtils;
import network.model.connection.NetworkConnection;
import provider.data.connections.contract.ConnectionsContract;
import roots.model.info.RootInfo;

/**
 * The roots cache: the roots of the app's documents providers, read again by update().
 */
public class StorageInfo {
    /**
     * Queried in this order, so storage roots come first in the cache and win ties in findRoot.
     */
    static final String[] AUTHORITIES = {RootInfo.AUTHORITY_STORAGE, RootInfo.AUTHORITY_ROOTED,
            RootInfo.AUTHORITY_USB};
    static final String ERROR_NO_SIZE = "Size unknown";

    private final Context context;
    /** Replaced whole by update, so background readers always see one complete list. */
    private volatile ArrayList<RootInfo> roots = new ArrayList<>();

    public StorageInfo(Context context) {
        this.context = context;
    }

    /** A provider that is missing or fails leaves its roots out. */
    public void update() {
        ArrayList<RootInfo> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        for (String authority : AUTHORITIES) {
            Cursor cursor = null;
            try {
                // A missing provider gives a null cursor, which the loop condition treats as
                // empty.
                cursor = resolver.query(DocumentsContract.buildRootsUri(authority), null, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    result.add(fromCursor(authority, cursor));
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
        RootInfo server = getServerRoot();
        if (server != null) {
            result.add(server);
        }
        roots = result;
    }

    /**
     * The FTP server's root, for the saved server connection (NetworkConnection.findByType). That
     * connection is saved the first time the root is listed: the server screen needs it to exist.
     */
    public RootInfo getServerRoot() {
        try {
            NetworkConnection c = NetworkConnection.findByType(context);
            if (c == null) {
                // The new row is an anonymous login on the FTP scheme at
                // FtpServerUtil.DEFAULT_PORT, pointing at the storage directory.
                ContentValues values = new ContentValues();
                values.put("type", NetworkConnection.TYPE_NAME);
                values.put("scheme", Constants.SCHEME_FTP);
                values.put("title", context.getString(R.string.root_ftp_server));
                values.put("host", "");
                values.put("port", FtpServerUtil.DEFAULT_PORT);
                values.put("username", Constants.ANONYMOUS_USER_NAME);
                values.put("password", "");
                values.put("path", StorageProvider.getStorageDirectory().getPath());
                values.put("anonymous_login", 1);
                context.getContentResolver().insert(ConnectionsContract.getContentUri(), values);
                // Read back so the root reflects what the connections provider stored; if it still
                // finds nothing, the next line throws and the catch returns null.
                c = NetworkConnection.findByType(context);
            }
            RootInfo root = new RootInfo();
            root.id = c.getType();
            root.title = c.getTitle();
            // No authority or document id is set, so getStorageRoot and findRoot never return this
            // root.
            root.icon = android.R.drawable.stat_sys_upload;
            root.host = c.getHost();
            root.path = c.getPath();
            return root;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * Reads one row by column name through CursorUtils; "path" and "host" are the app's own
     * columns beside the DocumentsContract ones.
     */
    static RootInfo fromCursor(String authority, Cursor cursor) {
        RootInfo root = new RootInfo();
        root.authority = authority;
        root.id = CursorUtils.getString(cursor, Root.COLUMN_ROOT_ID);
        root.flags = CursorUtils.getInt(cursor, Root.COLUMN_FLAGS);
        root.icon = CursorUtils.getInt(cursor, Root.COLUMN_ICON);
        root.title = CursorUtils.getString(cursor, Root.COLUMN_TITLE);
        root.summary = CursorUtils.getString(cursor, Root.COLUMN_SUMMARY);
        root.documentId = CursorUtils.getString(cursor, Root.COLUMN_DOCUMENT_ID);
        root.path = CursorUtils.getString(cursor, "path");
        root.host = CursorUtils.getString(cursor, "host");
        int free = cursor.getColumnIndex(Root.COLUMN_AVAILABLE_BYTES);
        int total = cursor.getColumnIndex(Root.COLUMN_CAPACITY_BYTES);
        // getColumnIndex gives -1 for an absent column; a row with capacity but null available
        // bytes gets ERROR_NO_SIZE and no space values.
        if (free == -1 || total == -1 || cursor.isNull(free) || cursor.isNull(total)) {
            root.error = ERROR_NO_SIZE;
        } else {
            root.freeSpace = cursor.getLong(free);
            root.totalSpace = cursor.getLong(total);
        }
        root.color = getColor(root.id);
        return root;
    }

    /**
     * Maps the lowercased folder ids that StorageProvider gives its shortcut roots, e.g. Download
     * becomes "download", to colours; "primary" and unknown ids get color_main.
     */
    private static int getColor(String id) {
        // Needed because a switch on a null String throws NullPointerException.
        if (id == null) {
            return R.color.color_main;
        }
        switch (id) {
            case "dcim":
                return R.color.circle_picture_color;
            case "music":
                return R.color.circle_audio_color;
            case "movies":
                return R.color.circle_video_color;
            case "documents":
                return R.color.circle_document_color;
            case "download":
                return R.color.circle_other_color;
            default:
                return R.color.color_main;
        }
    }

    /** The primary external-storage root, or null when its provider gave none. */
    public RootInfo getStorageRoot() {
        for (RootInfo root : roots) {
            if (RootInfo.AUTHORITY_STORAGE.equals(root.authority) && StorageProvider.ROOT_ID.equals(root.id)) {
                return root;
            }
        }
        return null;
    }

    /** The root opened by default: the storage root. */
    public RootInfo getDefaultRoot() {
        return getStorageRoot();
    }

    /** Never null: the home card's adapter takes the list as it is. */
    public ArrayList<RootInfo> getShortcutRoots() {
        // Builds a new list on each call, so callers may change it without touching the cache.
        ArrayList<RootInfo> result = new ArrayList<>();
        for (RootInfo root : roots) {
            if (RootInfo.isShortcut(root)) {
                result.add(root);
            }
        }
        return result;
    }

    /** The state sets no filter on roots, so every cached root matches. */
    public Collection<RootInfo> getMatchingRoots(BaseActivity.State state) {
        return new ArrayList<>(roots);
    }

    /**
     * The first cached root of authority whose document is documentId or one of its ancestors
     * (the storage root "primary:" holds "primary:DCIM/a.jpg"); null when none.
     */
    public RootInfo findRoot(String authority, String documentId) {
        // A null id matches nothing, which also keeps startsWith below from throwing.
        if (documentId == null) {
            return null;
        }
        for (RootInfo root : roots) {
            String rootDoc = root.documentId;
            // Skips roots of another authority and roots without a document id, such as the server
            // root.
            if (!ObjectUtils.equalsSafe(authority, root.authority) || rootDoc == null) {
                continue;
            }
            // The prefix must end at a boundary: "primary:DCIM" holds "primary:DCIM/a.jpg" but not
            // "primary:DCIM2/b.jpg". charAt stays in range because the equal case is tested first.
            if (documentId.equals(rootDoc) || (documentId.startsWith(rootDoc)
                    && (rootDoc.endsWith(":") || rootDoc.endsWith("/")
                    || documentId.charAt(rootDoc.length()) == '/'))) {
                // The first match wins, so cache order decides between nested roots such as a
                // storage root and a shortcut inside it.
                return root;
            }
        }
        return null;
    }
}
