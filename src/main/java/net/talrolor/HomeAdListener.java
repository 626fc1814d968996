/*
 * Handles the home ad request's result. A config goes to the home list's adapter; a null result
 * hides the container with GONE, so it also takes no space in the layout.
 */
package net.talrolor;

import android.view.View;

import com.HomeActivity;

/**
 * A loaded ad goes into the home list's ad row; no ad hides the overlay's ad container.
 */
public class HomeAdListener extends AdListener<AdConfig> {
    final HomeActivity owner;

    public HomeAdListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdConfig result) {
        if (result != null) {
            HomeActivity.getAdapter(owner).setAdConfig(result);
        } else {
            HomeActivity.getContainer(owner).setVisibility(View.GONE);
        }
    }
}
