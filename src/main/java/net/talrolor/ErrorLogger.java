/*
 * Logs throwables at error level with their stack trace under one tag.
 */
package net.talrolor;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "FileManager";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        // String.valueOf turns a null message into the text null, since Log.e needs a string.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
