/*
 * Names a heading by way of MimeIcons' group. For example, "text/plain" gives Documents, and
 * directories, null and unknown types all give Files.
 */
package net.talrolor;

/**
 * The home list's heading for a mime type (no commas: StorageFragment splits its keys at one).
 */
public final class MimeUtils {
    private MimeUtils() {
    }

    public static String getCategory(String mimeType) {
        switch (MimeIcons.getTypeGroup(mimeType)) {
            case "image":
                return "Images";
            case "video":
                return "Videos";
            case "audio":
                return "Audio";
            case "text":
                return "Documents";
            default:
                return "Files";
        }
    }
}
