/*
 * Carries a loader's cursor together with the mode and sort order it was produced with.
 */
package net.talrolor;

import android.database.Cursor;

/**
 * A loader's result. A mode or sortOrder of 0 leaves the state's derived value alone.
 */
public class CursorResult {
    public Cursor cursor;
    public int mode;
    public int sortOrder;
}
