/*
 * Splash-screen ad listener that only logs when a non-null ad arrives and ignores a null result.
 */
package net.talrolor;

import com.yz.splash.SplashActivity;

/** The loader renders the ad into the splash banner itself; nothing is left to do here. */
public class AdCallback extends AdListener<AdConfig> {
    final SplashActivity owner;

    public AdCallback(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdConfig result) {
        // The loader has already rendered it into the banner.
        if (result != null) {
            DebugLog.info(Constants.LOG_AD_LOADED);
        }
    }
}
