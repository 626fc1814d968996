/*
 * Wraps receiver registration and unregistration so that any exception is swallowed without being
 * logged, which means callers can't tell whether the call took effect.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration that never throws (for example "Receiver not registered").
 */
public final class ReceiverUtils {
    private ReceiverUtils() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            context.registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that was never registered, or was already unregistered,
            // throws IllegalArgumentException, and that is swallowed here.
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }
}
