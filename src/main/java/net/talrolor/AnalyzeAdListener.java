/*
 * Puts a delivered ad into the analyzer's adapter, only when the ad is non-null and
 * DeviceInfo.isActive passes for the owning activity.
 */
package net.talrolor;

class AnalyzeAdListener extends AdListener<AdConfig> {
    final AnalyzeActivity owner;

    AnalyzeAdListener(AnalyzeActivity owner) {
        this.owner = owner;
    }

    /** No fill leaves the list without an ad row. */
    @Override
    public void onResult(AdConfig ad) {
        if (ad != null && DeviceInfo.isActive(owner)) {
            AnalyzeActivity.getAdapter(owner).setAd(ad);
        }
    }
}
