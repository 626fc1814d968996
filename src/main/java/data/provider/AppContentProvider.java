/*
 * Serves two SQLite tables through a UriMatcher. getTable maps every Uri to a table or throws, and
 * Uris naming one state key replace any caller selection with that key. query copies the rows into
 * a ProviderCursor and closes the database cursor before returning. insert, delete and update
 * always notify observers of the table's Uri built by FileUris, whatever Uri was written.
 */
package data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import database.util.cursor.CursorUtils;
import net.talrolor.FileUris;
import net.talrolor.ProviderCursor;

/**
 * The app's own data: saved connections (connections) and saved navigation stacks, one row per
 * key (state/key; state alone lists every saved stack, newest first).
 */
public class AppContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.deedy.file.manager.provider";
    public static final String TABLE_CONNECTIONS = "connections";
    public static final String TABLE_STATE = "state";

    private static final int URI_CONNECTIONS = 1;
    private static final int URI_STATES = 2;
    private static final int URI_STATE = 3;
    /**
     * With NO_MATCH, an unregistered Uri matches as -1, and getTable rejects it.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLE_CONNECTIONS, URI_CONNECTIONS);
        MATCHER.addURI(AUTHORITY, TABLE_STATE, URI_STATES);
        // The wildcard matches a single path segment, so state/a names the key "a" and state/a/b
        // matches nothing.
        MATCHER.addURI(AUTHORITY, TABLE_STATE + "/*", URI_STATE);
    }

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Called first so that an unknown Uri throws before the database is opened.
        String table = getTable(uri);
        if (MATCHER.match(uri) == URI_STATE) {
            // The caller's selection and arguments are discarded, not combined with the key.
            selection = "key=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        } else if (TABLE_STATE.equals(table) && sortOrder == null) {
            // Listing all states defaults to newest first by rowid. A caller's sort order wins,
            // and connections get no default order.
            sortOrder = "rowid DESC";
        }
        Cursor cursor = helper.getReadableDatabase().query(table, projection, selection,
                selectionArgs, null, null, sortOrder);
        try {
            // Rows are copied so that the cursor the caller gets holds no database handle.
            ProviderCursor result = new ProviderCursor(this, cursor.getColumnNames(), table);
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Object[] row = new Object[count];
                for (int i = 0; i < count; i++) {
                    // Each value keeps its stored type, so blobs stay byte arrays in the copy.
                    row[i] = CursorUtils.getValue(cursor, i);
                }
                result.addRow(row);
            }
            return result;
        } finally {
            // Runs even when copying throws, so the database cursor is always closed.
            cursor.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    /** A stack is stored under the key its Uri names, replacing the one saved before. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = getTable(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        Uri result;
        if (MATCHER.match(uri) == URI_STATE) {
            // Works on a copy, so the caller's values are left as they were; the key from the Uri
            // overrides any key the values carry.
            values = new ContentValues(values);
            values.put("key", uri.getLastPathSegment());
            // REPLACE deletes an existing row with the same key and inserts a new one, which takes
            // a new rowid, so a re-saved stack moves to the top of the newest-first listing.
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Returns the key Uri as given, not an id Uri.
            result = uri;
        } else {
            long id = db.insert(table, null, values);
            // SQLite reports a failed insert as -1, which becomes a null result.
            result = id == -1 ? null : ContentUris.withAppendedId(uri, id);
        }
        // Observers are notified even when the insert failed.
        notifyChange(table);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        if (MATCHER.match(uri) == URI_STATE) {
            selection = "key=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        int count = helper.getWritableDatabase().delete(table, selection, selectionArgs);
        notifyChange(table);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        if (MATCHER.match(uri) == URI_STATE) {
            selection = "key=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        int count = helper.getWritableDatabase().update(table, values, selection, selectionArgs);
        notifyChange(table);
        return count;
    }

    private void notifyChange(String table) {
        getContext().getContentResolver().notifyChange(FileUris.buildUri(AUTHORITY, table), null);
    }

    private static String getTable(Uri uri) {
        switch (MATCHER.match(uri)) {
            case URI_CONNECTIONS:
                return TABLE_CONNECTIONS;
            case URI_STATES:
            case URI_STATE:
                return TABLE_STATE;
            default:
                throw new IllegalArgumentException("Unknown Uri " + uri);
        }
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1; onUpgrade is empty, so raising this number keeps the existing
            // tables as they are.
            super(context, "app.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CONNECTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " type TEXT, scheme TEXT, title TEXT, host TEXT, port INTEGER, username TEXT,"
                    + " password TEXT, path TEXT, anonymous_login INTEGER)");
            // The key primary key is what gives the conflict that insert resolves with REPLACE.
            db.execSQL("CREATE TABLE " + TABLE_STATE + " (key TEXT PRIMARY KEY, stack BLOB,"
                    + " external INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
