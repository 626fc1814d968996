/*
 * Names the layout resource for the panel's native ad.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class PanelLayouts {
    private PanelLayouts() {
    }

    public static final int panelAd = R.layout.panel_native_ad;
}
