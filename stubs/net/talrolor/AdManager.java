package net.talrolor;

/**
 * STAND-IN for the ad SDK's full-screen ads: shows nothing and completes at once.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showFullScreenAd(String unitId, int layout, CompletionCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
