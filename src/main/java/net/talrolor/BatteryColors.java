/*
 * Battery drawing colours as resource ids. Callers still resolve them to colour values, for
 * example through ColorResolver.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class BatteryColors {
    private BatteryColors() {
    }

    public static final int batteryFill = R.color.battery_fill;
    public static final int batteryOutline = R.color.battery_outline;
    public static final int batteryText = R.color.battery_text;
}
