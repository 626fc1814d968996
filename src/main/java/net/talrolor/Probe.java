/*
 * Stateless. Each method only passes its own fixed message to DebugLog.trace.
 */
package net.talrolor;

/**
 * Debug markers left in the code paths; each logs which marker was passed.
 */
public final class Probe {
    private Probe() {
    }

    public static void hit() {
        DebugLog.trace("probe: hit");
    }

    public static void skip() {
        DebugLog.trace("probe: skip");
    }

    public static void notice() {
        DebugLog.trace("probe: notice");
    }
}
