/*
 * Loads the storage root's recent documents on a worker thread and returns them in a CursorResult.
 * loadInBackground queries the provider's recent-documents uri. withRoot then copies every row
 * into an in-memory cursor with two extra columns for the root's authority and id. That lets the
 * source cursor be closed at once while each row still records its root.
 */
package net.talrolor;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.DocumentsContract;

import com.fie.mag.activity.BaseActivity;

import java.util.Arrays;

import database.util.cursor.CursorUtils;
import roots.model.info.RootInfo;

/**
 * Loads the recent documents of the storage root for the home list. Each row gets the root's
 * authority and id (DocumentColumns). The receiver closes the delivered cursor.
 */
public class HomeLoader extends AsyncTaskLoader<CursorResult> {
    private final StorageInfo storageInfo;

    public HomeLoader(Context context, StorageInfo storageInfo, BaseActivity.State state) {
        super(context);
        this.storageInfo = storageInfo;
    }

    @Override
    protected void onStartLoading() {
        // Every start runs a new query, since nothing is cached between loads.
        forceLoad();
    }

    /** Without a storage root, or when the query fails, the result holds no cursor. */
    @Override
    public CursorResult loadInBackground() {
        CursorResult result = new CursorResult();
        RootInfo root = storageInfo.getStorageRoot();
        if (root == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            // Projection, selection and sort order are all null, so the provider returns its
            // default columns in its default order.
            cursor = getContext().getContentResolver().query(
                    DocumentsContract.buildRecentDocumentsUri(root.authority, root.id), null, null, null, null);
            if (cursor != null) {
                // Rows are copied before the finally block closes the provider cursor; only the
                // copy leaves this method.
                result.cursor = withRoot(cursor, root);
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the provider, is logged, and the result is
            // returned without a cursor instead of throwing.
            ErrorLogger.log(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return result;
    }

    private static Cursor withRoot(Cursor cursor, RootInfo root) {
        int count = cursor.getColumnCount();
        // Example: a source with 5 columns gives 7, with the root's authority at index 5 and its
        // id at index 6.
        String[] columns = Arrays.copyOf(cursor.getColumnNames(), count + 2);
        columns[count] = DocumentColumns.AUTHORITY;
        columns[count + 1] = DocumentColumns.ROOT_ID;
        ArrayCursor result = new ArrayCursor(columns);
        while (cursor.moveToNext()) {
            Object[] row = new Object[count + 2];
            for (int i = 0; i < count; i++) {
                // Values are read by index, so the copy keeps the source's column order.
                row[i] = CursorUtils.getValue(cursor, i);
            }
            row[count] = root.authority;
            row[count + 1] = root.id;
            result.addRow(row);
        }
        return result;
    }
}
