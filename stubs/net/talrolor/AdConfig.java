package net.talrolor;

/**
 * STAND-IN for one loaded native ad of the ad SDK: a placeholder creative.
 */
public class AdConfig {
    public final String unitId;
    public final String title = "Sponsored";
    public final String body = "Placeholder ad";
    public final String callToAction = "Open";
    public final String sponsored = "Ad";

    public AdConfig(String unitId) {
        this.unitId = unitId;
    }
}
