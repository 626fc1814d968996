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
        return getInt(cursor, column) != 0;
    }
}
