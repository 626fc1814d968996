/*
 * Sorts a mime type into a coarse group string by its top-level type, and picks a platform
 * drawable per connection type. MimeUtils turns the group into a heading.
 */
package net.talrolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.DocumentsContract;

/**
 * Type groups of mime types, and the icons of connection types.
 */
public final class MimeIcons {
    public static final String GROUP_DIRECTORY = "directory";
    public static final String GROUP_GENERIC = "generic";

    private MimeIcons() {
    }

    /** "image", "video", "audio" or "text" by the top-level type; directories and others apart. */
    public static String getTypeGroup(String mimeType) {
        // Null is handled before the switch, because switching on a null string would throw.
        if (mimeType == null) {
            return GROUP_GENERIC;
        }
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)) {
            return GROUP_DIRECTORY;
        }
        // If there is no slash, or the slash comes first, the whole string is matched. For
        // example, "image/png" gives "image", "image" alone also gives "image", and
        // "application/pdf" gives "generic".
        int slash = mimeType.indexOf('/');
        String top = slash > 0 ? mimeType.substring(0, slash) : mimeType;
        switch (top) {
            case "image":
            case "video":
            case "audio":
            case "text":
                return top;
            default:
                return GROUP_GENERIC;
        }
    }

    /** The FTP server's own connection and the remote ones get different platform icons. */
    public static Drawable getIcon(Context context, String type) {
        // Any other type string gets the share icon.
        return context.getDrawable(Constants.CONNECTION_TYPE.equals(type)
                ? android.R.drawable.ic_menu_upload : android.R.drawable.ic_menu_share);
    }
}
