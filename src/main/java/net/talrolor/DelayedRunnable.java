/*
 * Ends the splash screen when run, clearing the activity's running flag before calling finish.
 */
package net.talrolor;

import com.yz.splash.SplashActivity;

/** The splash timeout: stops both loops and closes the screen. */
public class DelayedRunnable implements Runnable {
    final SplashActivity owner;

    public DelayedRunnable(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Cleared first so loops that check the flag stop before the activity goes away.
        SplashActivity.setRunning(owner, false);
        owner.finish();
    }
}
