/*
 * Turns a byte count into a short text with a unit.
 */
package net.talrolor;

import java.util.Locale;

/**
 * Sizes for people, in 1024 steps with one decimal: 0 gives "0 B", 51539607552 gives "48.0 GB".
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " " + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        // Stops at TB, so larger values stay in TB, e.g. 2^50 bytes gives "1024.0 TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a decimal point whatever the device locale; 1536 gives "1.5 KB".
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
