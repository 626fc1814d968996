package net.talrolor;

import android.util.Log;

/**
 * STAND-IN for the analytics service: events are logged.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
