/*
 * Writes debug, info and verbose lines under one log tag and keeps a single static stopwatch
 * shared by all callers.
 */
package net.talrolor;

import android.os.SystemClock;
import android.util.Log;

/**
 * Debug logging with a simple stopwatch: mark() starts it, tick() logs the time so far,
 * end() logs it and stops.
 */
public final class DebugLog {
    private static final String TAG = "FileManager";
    /**
     * -1 means no mark is running; tick() then logs nothing, so a second end() without a new mark
     * logs nothing.
     */
    private static long markedAt = -1;

    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }

    public static void mark() {
        // elapsedRealtime is monotonic, so the measured time is unaffected by changes to the wall
        // clock.
        markedAt = SystemClock.elapsedRealtime();
    }

    public static void tick() {
        if (markedAt >= 0) {
            Log.v(TAG, "+" + (SystemClock.elapsedRealtime() - markedAt) + " ms");
        }
    }

    public static void end() {
        tick();
        markedAt = -1;
    }
}
