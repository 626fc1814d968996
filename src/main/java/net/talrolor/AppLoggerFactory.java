/*
 * Each call makes a new AppLogger; loggers with the same tag are not shared.
 */
package net.talrolor;

public final class AppLoggerFactory {
    private AppLoggerFactory() {
    }

    public static AppLogger getLogger(String tag) {
        return new AppLogger(tag);
    }
}
