package net.talrolor;

/**
 * STAND-IN for the ad SDK's load callback (no ad service can be had here).
 * onResult gets the loaded ad, or null when there is none.
 */
public abstract class AdListener<T> {
    public abstract void onResult(T result);
}
