/*
 * Small string helpers for display: the last segment of a path, and a count with the right
 * singular or plural noun.
 */
package net.talrolor;

/**
 * Names shown to the user.
 */
public final class NameUtils {
    private NameUtils() {
    }

    /** The part after the last '/', or "" for null. */
    public static String extractName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1, so the whole string is kept. A trailing slash gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String formatName(String name) {
        return extractName(name);
    }

    public static String formatCount(int count) {
        return count + (count == 1 ? " item" : " items");
    }
}
