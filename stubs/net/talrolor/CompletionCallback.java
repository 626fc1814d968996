package net.talrolor;

/**
 * STAND-IN for the ad SDK's "full-screen ad finished" callback.
 */
public interface CompletionCallback {
    void onComplete();
}
