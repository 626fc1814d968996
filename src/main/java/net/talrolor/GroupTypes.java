/*
 * Shared string constants: three keys, a text encoding name, and two fixed messages for failed
 * reads and failed saves.
 */
package net.talrolor;

public final class GroupTypes {
    private GroupTypes() {
    }

    public static final String KEY_MOVE = "move";
    public static final String KEY_COUNT = "count";
    public static final String KEY_GUIDE_SHOWN = "guide_shown";
    public static final String ENCODING = "UTF-8";
    public static final String MSG_READ_FAILED = "Unable to read the file";
    public static final String MSG_WRITE_FAILED = "Unable to save the file";
}
