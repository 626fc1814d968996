/*
 * A single string constant: the placement name for the panel's ad.
 */
package net.talrolor;

public final class PanelConstants {
    private PanelConstants() {
    }

    public static final String AD_PLACEMENT = "panel_native";
}
