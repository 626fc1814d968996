/*
 * When the slide-in animation ends, calls triggerInfo on the splash activity, so the info step
 * waits for the slide to finish.
 */
package net.talrolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yz.splash.SplashActivity;

public class SlideInListener extends AnimatorListenerAdapter {
    final SplashActivity owner;

    public SlideInListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.triggerInfo(owner);
    }
}
