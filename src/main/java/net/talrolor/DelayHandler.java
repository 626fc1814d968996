/*
 * Runs the splash screen's delayed steps on the main thread, dispatching each message by its what
 * code to the matching SplashActivity step.
 */
package net.talrolor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yz.splash.SplashActivity;

public class DelayHandler extends Handler {
    final SplashActivity owner;

    public DelayHandler(SplashActivity owner) {
        // Bound to the main looper so the triggered steps can touch views whichever thread posts
        // the message.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what code are ignored.
        if (msg.what == SplashActivity.MSG_SPINNER) {
            SplashActivity.triggerLoading(owner);
        } else if (msg.what == SplashActivity.MSG_STEP) {
            SplashActivity.triggerStep(owner);
        }
    }
}
