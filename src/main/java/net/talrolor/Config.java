/*
 * Immutable pair of splash values behind a static, mutable current field. That field is null until
 * something assigns it, so readers must check it before use.
 */
package net.talrolor;

/** Remote splash settings; nothing sets current, so the splash uses its defaults. */
public class Config {
    public static Config current;

    private final boolean closeVisible;
    private final int timeoutSeconds;

    public Config(boolean closeVisible, int timeoutSeconds) {
        this.closeVisible = closeVisible;
        this.timeoutSeconds = timeoutSeconds;
    }

    public boolean isCloseVisible() {
        return closeVisible;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
