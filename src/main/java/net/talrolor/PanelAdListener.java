/*
 * Ad result callback for the control panel. Each result sets the container's visibility, so a
 * later null result hides a container that was shown before.
 */
package net.talrolor;

import android.view.View;

import com.ControlPanel;

/**
 * Shows the ad container only when an ad came.
 */
public class PanelAdListener extends AdListener<AdConfig> {
    final ControlPanel owner;

    public PanelAdListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdConfig result) {
        // Uses GONE rather than INVISIBLE, so an empty container takes up no space.
        ControlPanel.getContainer(owner).setVisibility(result != null ? View.VISIBLE : View.GONE);
    }
}
