/*
 * Adds nothing to MatrixCursor; callers fix the columns here and add rows through the inherited
 * methods.
 */
package net.talrolor;

import android.database.MatrixCursor;

/**
 * In-memory cursor whose rows are plain Java objects (blobs as byte[], integers as Long).
 */
public class ArrayCursor extends MatrixCursor {
    public ArrayCursor(String[] columns) {
        super(columns);
    }
}
