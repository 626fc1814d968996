/*
 * A lazily created singleton whose run only writes a debug log line.
 */
package net.talrolor;

import android.util.Log;

/**
 * The action of the shortcut whose path is Constants.SPECIAL_ROOT. It gets no Context, so it
 * can only log.
 */
public final class SpecialRootAction {
    private static SpecialRootAction instance;

    private SpecialRootAction() {
    }

    /**
     * synchronized, so two threads cannot each create an instance.
     */
    public static synchronized SpecialRootAction getInstance() {
        if (instance == null) {
            instance = new SpecialRootAction();
        }
        return instance;
    }

    public void run() {
        // Logs the SPECIAL_ROOT constant under the class name as tag.
        Log.d("SpecialRootAction", Constants.SPECIAL_ROOT);
    }
}
