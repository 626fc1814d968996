/*
 * A process-wide singleton holding the splash's last message, the time it was marked shown and a
 * show count; nothing is persisted, so all three reset when the process restarts.
 */
package net.talrolor;

/** What the splash last showed, kept for the running process. */
public class Session {
    private static final Session instance = new Session();

    private String message;
    private long shownAt;
    private int showCount;

    public static Session getInstance() {
        return instance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void markShown() {
        shownAt = System.currentTimeMillis();
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
