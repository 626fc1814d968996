/*
 * Names for the home screen's native ad placement and its open event.
 */
package net.talrolor;

public final class HomeConstants {
    private HomeConstants() {
    }

    public static final String AD_PLACEMENT = "home_native";
    public static final String OPEN_EVENT = "home_open";
}
