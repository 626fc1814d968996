/*
 * Writes a whole string to a file in the GroupTypes.ENCODING charset, replacing any earlier
 * content.
 */
package net.talrolor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for superuser file writes: there is no root shell here, so the text is written with a
 * plain file write.
 */
public final class RootFileUtils {
    private RootFileUtils() {
    }

    /** The file on success, null on failure. */
    public static File writeText(File file, String text) {
        // try-with-resources closes the stream on both paths. An IOException is logged and null
        // returned, but a null text throws past the catch.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(GroupTypes.ENCODING));
            return file;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
