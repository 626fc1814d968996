/*
 * Logs how the video page's banner request ended: the ad unit id when a config arrives, and a
 * not-filled message when the result is null.
 */
package net.talrolor;

import app.video.VideoPageActivity;

/**
 * The video page's banner ad: requested with every element hidden and no container, so there is
 * nothing to show on the page.
 */
public class BannerLoadListener extends AdListener<AdConfig> {
    final VideoPageActivity owner;

    public BannerLoadListener(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(AdConfig result) {
        DebugLog.info("video banner " + (result != null ? "loaded: " + result.unitId : "not filled"));
    }
}
