/*
 * Abstract base whose subclasses must supply showMessage, the way their tasks report text to the
 * user.
 */
package net.talrolor;

/**
 * The base of the editor screen: shows the messages its tasks report.
 */
public abstract class ThemedActivity extends BaseAppActivity {
    public abstract void showMessage(String message);
}
