package net.talrolor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yz.splash.SplashActivity;

public class DelayHandler extends Handler {
    final SplashActivity owner;

    public DelayHandler(SplashActivity owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    // 0 is SplashActivity's spinner pulse, 1 its text step.
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            SplashActivity.triggerLoading(owner);
        } else if (msg.what == 1) {
            SplashActivity.triggerStep(owner);
        }
    }
}
