/*
 * Passes a loaded ad config to the storage screen's adapter; onResult casts the untyped result,
 * and null results are dropped.
 */
package net.talrolor;

class AdLoadCallback extends AdListener {
    final StorageFragment outer;

    AdLoadCallback(StorageFragment outer) {
        this.outer = outer;
    }

    public void onAdLoaded(AdConfig item) {
        if (item != null) {
            DebugLog.info(Constants.LOG_AD_LOADED);
            outer.adapter.setAdConfig(item);
        }
    }

    @Override
    public void onResult(Object result) {
        onAdLoaded((AdConfig) result);
    }
}
