/*
 * Logs the outcome of the video page's interstitial ad request: the unit id when filled, or "not
 * filled" when the result is null.
 */
package net.talrolor;

import app.video.VideoPageActivity;

/**
 * The video page's interstitial ad: loaded only, nothing to show on the page.
 */
public class InterstitialLoadListener extends AdListener<AdConfig> {
    final VideoPageActivity owner;

    public InterstitialLoadListener(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(AdConfig result) {
        DebugLog.info("video interstitial " + (result != null ? "loaded: " + result.unitId : "not filled"));
    }
}
