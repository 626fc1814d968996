/*
 * Static readers that look a column up by name with getColumnIndex and fall back to a default when
 * it returns -1. getValue instead reads by index according to the column's storage type, boxing
 * integers as Long and reals as Double.
 */
package database.util.cursor;

import android.database.Cursor;

/**
 * Column reads by name; a column the cursor lacks reads as null, 0 or false.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getString(index) : null;
    }

    public static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getInt(index) : 0;
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getLong(index) : 0;
    }

    public static boolean getBoolean(Cursor cursor, String column) {
        // Any nonzero int is true, and a missing column reads as false through getInt's 0.
        return getInt(cursor, column) != 0;
    }

    /** The value of column i as a plain object: String, Long, Double, byte[] or null. */
    public static Object getValue(Cursor cursor, int i) {
        switch (cursor.getType(i)) {
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(i);
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(i);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(i);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(i);
            default:
                // Reached for FIELD_TYPE_NULL, so SQL NULL becomes a Java null.
                return null;
        }
    }
}
